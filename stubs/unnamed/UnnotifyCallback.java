// Stands in for the BLE helper library's unnotify callback (no registry serves it): 0 once unsubscribed.
package unnamed;

public interface UnnotifyCallback {
    void onResponse(int code);
}
