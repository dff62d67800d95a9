package unnamed;

/**
 * Stand-in for the view library's marker of node types, from a library that no registry serves.
 */
public interface NodeMarker {
}
