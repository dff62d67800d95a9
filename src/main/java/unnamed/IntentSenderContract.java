package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.function.Supplier;

/**
 * Starts an IntentSender, such as a settings resolution: launched with a SenderRequest, it
 * delivers a LaunchResult.
 */
public class IntentSenderContract implements Supplier<ActivityResultContract<SenderRequest, LaunchResult>> {
    @Override
    public ActivityResultContract<SenderRequest, LaunchResult> get() {
        final ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
        return new ActivityResultContract<SenderRequest, LaunchResult>() {
            @Override
            public Intent createIntent(Context context, SenderRequest input) {
                return contract.createIntent(context, input.request);
            }

            @Override
            public LaunchResult parseResult(int resultCode, Intent intent) {
                return new LaunchResult(contract.parseResult(resultCode, intent));
            }
        };
    }
}
