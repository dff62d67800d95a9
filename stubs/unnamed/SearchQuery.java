// Stands in for the BLE helper library's search query (no registry serves it): how long a scan runs.
package unnamed;

public class SearchQuery {
    final int duration;

    SearchQuery(int duration) {
        this.duration = duration;
    }

    public static class Builder {
        private int duration = 10000;

        public Builder setDuration(int ms) {
            duration = ms;
            return this;
        }

        public SearchQuery build() {
            return new SearchQuery(duration);
        }
    }
}
