/*
 * Every read and write opens the private file "settings" through prefs, so all callers share one
 * store.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings store (one SharedPreferences file shared by the helpers). */
public class PrefsHelper {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // A key never written reads as false.
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply saves in the background; the next getBoolean already sees the value.
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
