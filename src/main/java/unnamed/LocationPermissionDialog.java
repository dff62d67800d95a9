package unnamed;

import com.yamaha.av.mmc.R;

/**
 * Tells the user that the location permission, which Bluetooth scans need before Android 12, was
 * refused.
 */
public class LocationPermissionDialog extends BluetoothPermissionDialog {
    public LocationPermissionDialog() {
        messageRes = R.string.tips_permission_location;
    }
}
