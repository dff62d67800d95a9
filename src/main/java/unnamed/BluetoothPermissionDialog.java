package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.yamaha.av.mmc.R;

/**
 * Tells the user that the Bluetooth permissions (Android 12 and later) were refused.
 */
public class BluetoothPermissionDialog extends MessageDialog {
    public int messageRes = R.string.tips_permission_bluetooth;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        message = getString(messageRes);
        return super.onCreateDialog(savedInstanceState);
    }
}
