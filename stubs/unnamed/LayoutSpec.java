package unnamed;

/**
 * Stand-in for the UI library's description of a layout to bind, from a library that no registry serves.
 */
public interface LayoutSpec {
}
