// Stands in for the BLE helper library's write callback (no registry serves it): 0 once the write is done.
package unnamed;

public interface WriteCallback {
    void onResponse(int code);
}
