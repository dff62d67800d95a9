package unnamed;

/**
 * Stand-in for the view library's handle to a node's parent, from a library that no registry serves.
 */
public interface NodeHandle {
}
