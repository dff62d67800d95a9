// Stands in for the BLE helper library's connect options (no registry serves it): attempts and timeouts (ms) of
// the GATT connection and of the service discovery.
package unnamed;

public class ConnectOptions {
    final int connectRetry, connectTimeout, discoverRetry, discoverTimeout;

    ConnectOptions(Builder b) {
        connectRetry = b.connectRetry;
        connectTimeout = b.connectTimeout;
        discoverRetry = b.discoverRetry;
        discoverTimeout = b.discoverTimeout;
    }

    public static class Builder {
        private int connectRetry = 1, connectTimeout = 30000, discoverRetry = 1, discoverTimeout = 30000;

        public Builder setConnectRetry(int n) {
            connectRetry = n;
            return this;
        }

        public Builder setConnectTimeout(int ms) {
            connectTimeout = ms;
            return this;
        }

        public Builder setDiscoverRetry(int n) {
            discoverRetry = n;
            return this;
        }

        public Builder setDiscoverTimeout(int ms) {
            discoverTimeout = ms;
            return this;
        }

        public ConnectOptions build() {
            return new ConnectOptions(this);
        }
    }
}
