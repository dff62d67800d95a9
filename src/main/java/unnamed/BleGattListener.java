/*
 * Callback contract for Bluetooth GATT client events, each reporting a status with the
 * characteristic or descriptor concerned and, for reads, writes and notifications, the bytes
 * involved.
 */
package unnamed;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public interface BleGattListener {

    void onServicesDiscovered(int status);

    /**
     * binaryData carries the notified value separately from the characteristic object.
     */
    void onCharacteristicChanged(BluetoothGattCharacteristic characteristic, byte[] binaryData);

    void onReadRemoteRssi(int rssi, int status);

    void onMtuChanged(int mtu, int status);

    void onCharacteristicWrite(BluetoothGattCharacteristic characteristic, int status, byte[] response);

    void onCharacteristicRead(BluetoothGattCharacteristic characteristic, int status, byte[] response);

    void onDescriptorRead(BluetoothGattDescriptor descriptor, int status, byte[] response);

    void onDescriptorWrite(BluetoothGattDescriptor descriptor, int status);

}
