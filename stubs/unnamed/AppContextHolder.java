package unnamed;

import android.app.ActivityThread;
import android.content.Context;

/**
 * Stand-in for the component library's holder of the application context, from a library that no
 * registry serves: it asks the framework for the running application.
 */
public final class AppContextHolder {
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
