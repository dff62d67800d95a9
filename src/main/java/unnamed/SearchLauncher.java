/*
 * Links a SearchQuery to a SearchResultListener. search wraps the query in a SearchTask and builds
 * a SearchListener that turns each search event into an onResult code. It then submits both to the
 * SearchManager singleton, and cancelSearch reaches the same singleton.
 */
package unnamed;

import android.os.Bundle;

public abstract class SearchLauncher {

    /**
     * Every outcome reaches the listener through onResult: 1 on start, 2 when stopped, 3 when cancelled,
     * and 4 with a Bundle.
     */
    public static void search(SearchQuery query, SearchResultListener listener) {
        SearchTask task = new SearchTask(query);

        SearchListener searchListener = new SearchListener() {
            @Override
            public void onSearchStarted() {
                listener.onResult(1, null);
            }

            @Override
            public void onDeviceFound(SearchResult result) {
                Bundle bundle = new Bundle();
                // Receivers must read the result under this exact key.
                bundle.putParcelable("extra.search.result", result);
                listener.onResult(4, bundle);
            }

            @Override
            public void onSearchStopped() {
                listener.onResult(2, null);
            }

            @Override
            public void onSearchCanceled() {
                listener.onResult(3, null);
            }
        };

        SearchManager.getInstance().submit(task, searchListener);
    }

    /**
     * Takes no task, so it acts on whatever the shared manager is running.
     */
    public static void cancelSearch() {
        SearchManager.getInstance().cancel();
    }
}
