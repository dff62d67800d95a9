package unnamed;

import java.util.ArrayList;

/**
 * Progress and results of IxdavanLookupManager. The page implements the first set; the manager
 * reports through the second, each passed on to the one of the first set that does its job.
 */
public interface GnsdkListener {

    void onInitFinish();

    void onStart();

    void onStop();

    void onError(int type);

    void onCancel();

    void onHideProgress();

    /** the albums found for the TOC, or null when none matched */
    void onAlbumGet(ArrayList albums);

    void onAlbumGetCallTime(int callTime);

    void onFailed();

    void onFinish();

    default void onInitialized() {
        onInitFinish();
    }

    default void onResults(ArrayList results) {
        onAlbumGet(results);
    }

    default void onLocaleBegin() {
        onStart();
    }

    default void onLocaleComplete() {
    }

    default void onLocaleProgress(int percent) {
    }

    default void onLocaleError() {
        onError(0);
    }

    default void onLookupBegin() {
        onStart();
    }

    default void onLookupProgress(int percent) {
    }

    default void onLookupComplete() {
        onFinish();
    }

    default void onCancelled() {
        onCancel();
    }
}
