// Stands in for the BLE helper library's device-status listener (no registry serves it): the bond state of a
// device (10 none, 11 bonding, 12 bonded).
package unnamed;

public interface ConnectStatusListener {
    void onStatusChanged(String mac, int status);
}
