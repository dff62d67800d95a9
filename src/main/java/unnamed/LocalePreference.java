package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * The language the title lookup asks for, taken from the phone's locale: 0 English, 1 Chinese,
 * 2 Japanese, 3 Korean. load() reads it, apply() makes it the one in use.
 */
public class LocalePreference {

    private static Context context;
    private static int loadedIndex;
    private static int languageIndex;

    public static void reset() {
        loadedIndex = 0;
        languageIndex = 0;
    }

    public static void load() {
        Locale locale = context != null
                ? context.getResources().getConfiguration().locale : Locale.getDefault();
        switch (locale.getLanguage()) {
            case "zh":
                loadedIndex = 1;
                break;
            case "ja":
                loadedIndex = 2;
                break;
            case "ko":
                loadedIndex = 3;
                break;
            default:
                loadedIndex = 0;
        }
    }

    public static void apply() {
        languageIndex = loadedIndex;
    }

    public static void init(Context appContext) {
        context = appContext;
        load();
        apply();
    }

    public static int getLanguageIndex() {
        return languageIndex;
    }
}
