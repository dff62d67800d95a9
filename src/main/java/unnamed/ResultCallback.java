package unnamed;

/**
 * Receives an activity result as an untyped object that the receiver must cast.
 */
public interface ResultCallback {
    void onResultReceived(Object result);
}
