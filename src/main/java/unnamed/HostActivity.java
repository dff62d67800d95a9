package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContract;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.function.Supplier;

/**
 * What the tab fragments ask of the activity that hosts them: analytics, remote keys and activity
 * results.
 */
public interface HostActivity {

    void logAnalyticsEvent(String eventName, String keyName, String value);

    FirebaseAnalytics getAnalytics();

    /**
     * Sends a remote key: a press of the hex key code, or a release when isRelease is set; a press
     * with autoRelease is followed by its release.
     */
    void sendStandbyCommand(boolean isRelease, String key, boolean autoRelease);

    /**
     * Registers the androidx contract the given one supplies. Like androidx's own, this must run
     * before the activity is created, e.g. in a field initializer.
     */
    default <I> ResultLauncher<I> registerForActivityResult(Supplier<? extends ActivityResultContract<I, ?>> contract, ResultCallback callback) {
        return new ResultLauncher<>(((ComponentActivity) this).registerForActivityResult(contract.get(), callback::onResultReceived));
    }
}
