// Stands in for the BLE helper library's adapter listener (no registry serves it): the Bluetooth adapter on or off.
package unnamed;

public interface AdapterStateListener {
    void onStateChanged(boolean enabled);
}
