package unnamed;

/**
 * Stand-in for the UI library's controller base, from a library that no registry serves: a
 * controller belongs to a host and starts active or not; onUnbind runs when its views are unbound.
 */
public abstract class BaseController {
    public final ControllerHost host;
    public boolean active;

    public BaseController(ControllerHost host, boolean active) {
        this.host = host;
        this.active = active;
    }

    public void onUnbind() {
    }
}
