/*
 * Background task that fetches a firmware-version JSON document and decides whether an update
 * should be reported. doInBackground passes the URL in params[0] to checkForUpdate. That method
 * reads the cached document and the last check time from the "fwversion.json" preferences. It
 * downloads through downloadText only once the interval has passed, stores the new document and
 * its fields, and compares the version. onPostExecute hands the outcome to the Listener through
 * notifyResult.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.yamaha.av.mmc.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取最新固件版本的任务类
 */

public class FirmwareUpdateChecker extends AsyncTask<String, Void, String> {

    /**
     * Millisecond timeouts that apply to both the connect phase and the read phase of each
     * download.
     */
    public static int connectTimeout = 60000;
    public static int readTimeout = 60000;
    //检查间隔乘数
    public static int checkIntervalMultiplier = 1;

    public Context context;
    public FirmwareUpdateChecker.Listener listener;
    /**
     * Set when a freshly downloaded document parses; interval then takes its "interval" value.
     */
    public JSONObject json = null;
    public String lastText = null;
    public int interval;

    public FirmwareUpdateChecker(Context context, FirmwareUpdateChecker.Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns the cached or freshly downloaded JSON only when its version is above
     * AlbumCache.firmwareVersion; otherwise null, including when params[0] is null.
     */
    public String checkForUpdate(final String... params) {
        String url = params[0];
        // cached is the previously stored document, if any, and is what gets compared when no
        // download happens.
        SharedPreferences preferences = context.getSharedPreferences("fwversion.json", Context.MODE_PRIVATE);
        String cached = preferences.getString("fwversion", null);

        if(params[0] != null) {
            long lastCheck = preferences.getLong("key_fw_update_last_checked_time", 0L);
            // The stored "interval" becomes the multiplier; 1 means one day (86,400,000 ms)
            // between downloads.
            checkIntervalMultiplier = preferences.getInt("multiplier", 1);
            String notified;
            float notifiedVersion;
            // Downloads only after more than multiplier days since the last download, e.g.
            // multiplier 2 needs over 172,800,000 ms. A missing timestamp reads as 0, so the first
            // run always downloads. The 24L literal makes the product long.
            if(System.currentTimeMillis() - lastCheck > checkIntervalMultiplier * 24L * 60 * 60 * 1000
                    && (notified = this.downloadText(url)) != null) {
                SharedPreferences.Editor editor = preferences.edit();
                // The timestamp is committed before parsing, so even a malformed document
                // postpones the next download by the interval.
                editor.putLong("key_fw_update_last_checked_time", System.currentTimeMillis());
                editor.commit();
                // notifiedVersion stays 0 unless this download parsed, so with the default checked
                // version of 0 the unchecked flag below is raised only right after a fresh
                // download.
                notifiedVersion = 0.0F;
                try {
                    this.json = new JSONObject(notified);
                    this.interval = this.json.getInt("interval");
                    notifiedVersion = (float) this.json.getDouble("version");
                    SharedPreferences.Editor versionEditor = preferences.edit();
                    versionEditor.putInt("multiplier", this.interval);
                    versionEditor.putFloat("fw_update_notified_version", notifiedVersion);
                    versionEditor.putString("fwversion", notified);
                    versionEditor.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                cached = notified;
            } else {
                notifiedVersion = 0.0F;
            }

            if(cached != null) {
                double version;

                try {
                    // Text that is unparsable or has no "version" counts as version 0.
                    version = new JSONObject(cached).getDouble("version");
                } catch (JSONException e) {
                    e.printStackTrace();
                    version = 0.0D;
                }

                // Example: a stored 1.52 against an installed "1.50" returns the document, while
                // equal versions fall through to null.
                if(version > Double.parseDouble(AlbumCache.firmwareVersion)) {
                    float checked = preferences.getFloat("fw_update_checked_version", 0.0F);
                    // Marks an update the user has not yet seen when the new version exceeds the
                    // last acknowledged one, e.g. checked 1.4 and notified 1.5.
                    if(checked < notifiedVersion) {
                        SharedPreferences.Editor e = preferences.edit();
                        e.putBoolean("fw_update_unchecked", true);
                        e.commit();
                    }

                    return cached;
                }
            }
        }

        return null;
    }

    public final String downloadText(String url) {
        // A null or empty URL, or any exception inside the try, yields null instead of
        // propagating.
        if(url != null && url.length() != 0) {
            try {
                String userAgent;
                URLConnection conn = (new URL(url)).openConnection();
                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);

                // The User-Agent is the app name, the version name and "(Android)", with "1.00" as
                // the version if the package lookup fails.
                try {
                    String packageName = this.context.getPackageName();
                    PackageInfo info = this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
                    userAgent = this.context.getString(R.string.app_name) + "/" + info.versionName + " (Android)";
                } catch (PackageManager.NameNotFoundException e) {
                    userAgent = this.context.getString(R.string.app_name) + "/" + "1.00" + " (Android)";
                }

                conn.addRequestProperty("User-Agent", userAgent);
                InputStream inputStream = conn.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();

                int d;
                // Reads one byte at a time so cancellation is checked after each byte; a cancelled
                // task drops the partial data and returns null.
                while((d = inputStream.read()) != -1) {
                    buf.write(d);
                    if(this.isCancelled()) {
                        return null;
                    }
                }

                // The whole body is decoded as UTF-8, whatever charset the server declares.
                return new String(buf.toByteArray(), "UTF-8");
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Both a failed check and the absence of newer firmware reach the listener as (false, null).
     */
    public void notifyResult(String result) {
        if(this.listener != null) {
            if(result != null) {
                this.listener.onResult(true, result);
            } else {
                this.listener.onResult(false, null);
            }
        }

    }

    @Override
    public String doInBackground(String[] params) {
        return this.checkForUpdate(params);
    }

    /**
     * AsyncTask runs this on the main thread, so the listener is called there.
     */
    @Override
    public void onPostExecute(String result) {
        notifyResult(result);
    }

    public static interface Listener {
        public void onResult(boolean success, String result);
    }
}
