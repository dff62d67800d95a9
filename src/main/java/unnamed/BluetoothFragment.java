package unnamed;

import com.yamaha.av.mmc.R;

/**
 * The Bluetooth page (input 8): like the AUX page, with the name of the phone or player the
 * device is connected to (Bluetooth status 3), from its paired-device list.
 */
public class BluetoothFragment extends AuxFragment {

    public BluetoothFragment() {
        titleRes = R.string.tab_music_bluetooth;
    }

    @Override
    public void updateCommonView() {
        super.updateCommonView();
        if (inputDetailView == null) {
            return;
        }
        PairedDevice device = AlbumCache.btStatus == 3 ? AlbumCache.pairedDevices.get(AlbumCache.currBtDeviceAddress) : null;
        inputDetailView.setText(device == null ? "" : device.getName());
    }
}
