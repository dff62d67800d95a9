package unnamed;

/**
 * Stand-in for the UI library's lifecycle helper, from a library that no registry serves: it ends a
 * binding when the binding's own completion asks.
 */
public final class LifecycleHelper {
    public static void dispatch(Binding binding, Object completion) {
        if (binding.completion == completion) {
            binding.bound = false;
        }
    }
}
