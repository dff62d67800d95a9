/*
 * BleCallback that receives a changed GATT characteristic, a status code and the data bytes.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;

public interface BleCharacteristicCallback extends BleCallback {

    void onCharacteristicChanged(BluetoothGattCharacteristic ch, int status, byte[] data);

}
