package unnamed;

/**
 * Stand-in for the view library's parameters of a new node, from a library that no registry serves: they name its parent.
 */
public interface ViewParams {
    NodeHandle parent();
}
