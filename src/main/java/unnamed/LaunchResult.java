package unnamed;

import androidx.activity.result.ActivityResult;

/**
 * What an IntentSenderContract launch delivers.
 */
public class LaunchResult {
    public final ActivityResult result;

    public LaunchResult(ActivityResult result) {
        this.result = result;
    }

    public int getResultCode() {
        return result.getResultCode();
    }
}
