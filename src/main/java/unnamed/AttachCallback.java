/*
 * Callback pair that reports when a Screen is attached and when it is detached.
 */
package unnamed;

public interface AttachCallback {

    void onAttach(Screen screen);

    void onDetach(Screen screen);

}
