// Stands in for the search listener of the BLE helper library (no registry serves it): the four events of a scan.
package unnamed;

public interface SearchListener {
    void onSearchStarted();

    void onDeviceFound(SearchResult result);

    void onSearchStopped();

    void onSearchCanceled();
}
