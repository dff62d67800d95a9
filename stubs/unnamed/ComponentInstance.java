package unnamed;

/**
 * Stand-in for the component library's created component, from a library that no registry serves.
 */
public interface ComponentInstance {
}
