// Stands in for the BLE helper library's scan engine (no registry serves it): one BluetoothLeScanner scan at a
// time for the task's duration, reporting start, each device found, stop (time up) or cancel, on the main thread.
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import java.util.List;

public final class SearchManager {
    private static SearchManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeUp = () -> finish(false);
    private BluetoothLeScanner scanner;
    private ScanCallback scan;
    private SearchListener listener;

    public static synchronized SearchManager getInstance() {
        if (instance == null) {
            instance = new SearchManager();
        }
        return instance;
    }

    /** cancels a running scan, then scans for the task's duration */
    public void submit(SearchTask task, SearchListener searchListener) {
        cancel();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner leScanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (leScanner == null) {
            handler.post(searchListener::onSearchCanceled);
            return;
        }
        scanner = leScanner;
        listener = searchListener;
        scan = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                found(this, result);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    found(this, result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                if (scan == this) {
                    finish(true);
                }
            }
        };
        handler.post(searchListener::onSearchStarted);
        handler.postDelayed(timeUp, task.query.duration);
        try {
            scanner.startScan(null, new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scan);
        } catch (SecurityException e) {
            finish(true);
        }
    }

    public void cancel() {
        finish(true);
    }

    private void found(ScanCallback from, ScanResult result) {
        if (scan != from) {
            return;
        }
        ScanRecord record = result.getScanRecord();
        SearchResult found = new SearchResult(result.getDevice(), record == null ? null : record.getDeviceName());
        SearchListener to = listener;
        handler.post(() -> to.onDeviceFound(found));
    }

    private void finish(boolean canceled) {
        if (scan == null) {
            return;
        }
        handler.removeCallbacks(timeUp);
        try {
            scanner.stopScan(scan);
        } catch (RuntimeException e) {
            // the adapter went off: the scan has already ended
        }
        SearchListener to = listener;
        scan = null;
        listener = null;
        handler.post(canceled ? to::onSearchCanceled : to::onSearchStopped);
    }
}
