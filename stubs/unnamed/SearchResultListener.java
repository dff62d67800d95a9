// Stands in for the BLE helper library's coded search callback (no registry serves it): SearchLauncher reports
// 1 start, 2 stop, 3 cancel and 4 with a Bundle holding the SearchResult.
package unnamed;

public interface SearchResultListener {
    void onResult(int code, Object data);
}
