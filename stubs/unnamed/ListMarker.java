package unnamed;

/**
 * Stand-in for a collection library's marker of its list types, from a library that no registry serves.
 */
public interface ListMarker {
}
