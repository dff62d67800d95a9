// Stands in for the BLE helper library's connection-state listener (no registry serves it): 16 connected,
// 32 disconnected, for the address it was registered with.
package unnamed;

public interface ConnectStateListener {
    void onStateChanged(String mac, int state);
}
