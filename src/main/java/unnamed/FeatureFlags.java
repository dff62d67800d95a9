package unnamed;

import android.content.Context;

/** Switches the user turns on in the settings (e.g. "FAAnalyst", analytics consent). */
public class FeatureFlags {

    public static boolean isEnabled(Context context, String key) {
        return PrefsHelper.getBoolean(context, key);
    }
}
