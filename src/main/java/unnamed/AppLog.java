/*
 * Sends every message under the one tag "MMC"; d, debug and log all write at debug level, trace at
 * verbose, info and error at their own levels.
 */
package unnamed;

import android.util.Log;

/** The app's log, over android.util.Log. */
public class AppLog {

    private static final String TAG = "MMC";

    public static void trace(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
