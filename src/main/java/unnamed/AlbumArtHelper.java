package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * What the app keeps between runs (policy consent, last device, clock and dimmer settings, scene
 * and station names, the chosen album of a disc and cover-art URLs), and which pages are busy.
 */
public class AlbumArtHelper {

    private static final Set<Integer> pendingPages = new HashSet<>();

    private static SharedPreferences prefs(Context context) {
        return PrefsHelper.prefs(context);
    }

    public static boolean isPolicyAccepted(Context context) {
        return prefs(context).getBoolean("policy_accepted", false);
    }

    public static void setPrivacyAccepted(Context context) {
        prefs(context).edit().putBoolean("policy_accepted", true).apply();
    }

    public static void setFirebaseConsent(Context context, boolean consent) {
        PrefsHelper.putBoolean(context, "FAAnalyst", consent);
    }

    public static void setFirstRunDone(Context context, boolean done) {
        prefs(context).edit().putBoolean("first_run_done", done).apply();
    }

    public static boolean isFirebaseAvailable(Context context) {
        return !FirebaseApp.getApps(context).isEmpty();
    }

    public static void saveDeviceAddress(Context context, String address) {
        prefs(context).edit().putString("device_address", address).apply();
    }

    public static String getLastDeviceAddress(Context context) {
        return prefs(context).getString("device_address", "");
    }

    /** Puts the saved scene names into AlbumCache.scenes, and the saved device if none is set. */
    public static void loadSavedData(Context context) {
        SharedPreferences prefs = prefs(context);
        for (long id = 1; id <= 5; id++) {
            String name = prefs.getString("scene_" + id, null);
            if (name == null) {
                continue;
            }
            TrackInfo scene = AlbumCache.scenes.get(id);
            if (scene == null) {
                scene = new TrackInfo();
                scene.setId(id);
                AlbumCache.scenes.put(id, scene);
            }
            scene.setName(name);
        }
        if (AlbumCache.deviceAddress == null || AlbumCache.deviceAddress.isEmpty()) {
            AlbumCache.deviceAddress = getLastDeviceAddress(context);
        }
    }

    public static void renameScene(Context context, long id, String name) {
        prefs(context).edit().putString("scene_" + id, name).apply();
    }

    public static void deleteScene(Context context, long id) {
        prefs(context).edit().remove("scene_" + id).apply();
    }

    public static boolean isLcdAuto(Context context) {
        return prefs(context).getBoolean("lcd_auto", false);
    }

    public static void setLcdAuto(Context context, boolean auto) {
        prefs(context).edit().putBoolean("lcd_auto", auto).apply();
    }

    /** The clock is set from the phone when the device gets ready. */
    public static boolean isClockAuto(Context context) {
        return prefs(context).getBoolean("clock_auto", true);
    }

    public static void setClockAuto(Context context, boolean auto) {
        prefs(context).edit().putBoolean("clock_auto", auto).apply();
    }

    public static void saveTimeSynced(Context context) {
        String now = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(new Date());
        prefs(context).edit().putString("last_sync_time", now).apply();
    }

    public static String getLastSyncTime(Context context) {
        return prefs(context).getString("last_sync_time", "");
    }

    /** Page n (1 CD, 2 radio, 3 music, 4 scenes) sends a command; its refresh waits meanwhile. */
    public static void markPending(Context context, int page) {
        pendingPages.add(page);
    }

    public static void markDone(Context context, int page) {
        pendingPages.remove(page);
    }

    public static boolean isReady(Context context, int page) {
        return !pendingPages.contains(page);
    }

    /** A preset's own name holds while the preset keeps its frequency. */
    public static void renameRadio(Context context, int band, long id, double frequency, String name) {
        prefs(context).edit().putString("radio_" + band + "_" + id, frequency + "|" + name).apply();
    }

    /** Stores the preset with no name of its own. */
    public static void saveRadio(Context context, int band, long id, double frequency) {
        prefs(context).edit().putString("radio_" + band + "_" + id, frequency + "|").apply();
    }

    /** Forgets the station names of a band (0 FM, 1 DAB), e.g. when a scan rebuilds its presets. */
    public static void clearStationCache(Context context, int band) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("radio_" + band + "_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    static String getRadioName(Context context, int band, long id, double frequency) {
        String saved = prefs(context).getString("radio_" + band + "_" + id, "");
        String prefix = frequency + "|";
        return saved.startsWith(prefix) ? saved.substring(prefix.length()) : "";
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The cover-art URL stored under an album's id, "" when there is none. */
    public static String getAlbumArtUrl(Context context, String albumId) {
        return prefs(context).getString(albumId, "");
    }

    /** Remembers which album (its tui) the user chose for the disc with this TOC. */
    public static void selectCddbAlbum(Context context, String toc, String tui) {
        prefs(context).edit().putString("cddb_" + toc, tui).apply();
    }

    public static String getSavedCddbKey(Context context, String toc) {
        return prefs(context).getString("cddb_" + toc, "");
    }
}
