package unnamed;

/**
 * Stand-in for the UI library's host of controllers, from a library that no registry serves.
 */
public interface ControllerHost {
}
