/*
 * Declares one callback that carries an int code and an untyped result.
 */
package unnamed;

public interface ResultCallback {
    void onResult(int code, Object result);
}
