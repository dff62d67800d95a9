// Stands in for the BLE helper library's search task (no registry serves it): one scan of the query's duration.
package unnamed;

public class SearchTask {
    final SearchQuery query;

    public SearchTask(SearchQuery query) {
        this.query = query;
    }
}
