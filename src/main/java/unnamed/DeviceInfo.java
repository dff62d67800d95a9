package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** The app's version and the phone's name and system version, for the system information page. */
public class DeviceInfo {

    public static CharSequence getSystemVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static CharSequence getPhoneName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static CharSequence getPhoneVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
