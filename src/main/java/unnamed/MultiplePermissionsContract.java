package unnamed;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;
import java.util.function.Supplier;

/**
 * Asks for several permissions at once: launched with a String[], it delivers a Map of each
 * permission to Boolean.TRUE if granted.
 */
public class MultiplePermissionsContract implements Supplier<ActivityResultContract<String[], Map<String, Boolean>>> {
    @Override
    public ActivityResultContract<String[], Map<String, Boolean>> get() {
        return new ActivityResultContracts.RequestMultiplePermissions();
    }
}
