package unnamed;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Starts the request that HostActivity.registerForActivityResult registered.
 */
public class ResultLauncher<I> {
    public final ActivityResultLauncher<I> launcher;

    public ResultLauncher(ActivityResultLauncher<I> launcher) {
        this.launcher = launcher;
    }

    public void launch(I input) {
        launcher.launch(input);
    }
}
