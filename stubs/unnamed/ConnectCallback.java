// Stands in for the BLE helper library's connect callback (no registry serves it): code 0 with a GattProfile on
// success, a negative code and null on failure.
package unnamed;

public interface ConnectCallback {
    void onResponse(int code, Object data);
}
