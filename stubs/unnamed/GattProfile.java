// Stands in for the BLE helper library's GATT profile (no registry serves it): the services found on connect.
package unnamed;

import android.bluetooth.BluetoothGattService;
import java.util.List;

public class GattProfile {
    final List<BluetoothGattService> services;

    GattProfile(List<BluetoothGattService> services) {
        this.services = services;
    }
}
