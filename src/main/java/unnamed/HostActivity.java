package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * What the tab fragments ask of the activity that hosts them: analytics and remote keys.
 */
public interface HostActivity {

    void logAnalyticsEvent(String eventName, String keyName, String value);

    FirebaseAnalytics getAnalytics();

    /**
     * Sends a remote key: a press of the hex key code, or a release when isRelease is set; a press
     * with autoRelease is followed by its release.
     */
    void sendStandbyCommand(boolean isRelease, String key, boolean autoRelease);
}
