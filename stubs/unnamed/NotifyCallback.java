// Stands in for the BLE helper library's notify callback (no registry serves it): each notified value, and the
// answer (0 = subscribed) to the subscription.
package unnamed;

import java.util.UUID;

public interface NotifyCallback {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
