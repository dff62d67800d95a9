package unnamed;

/**
 * Stand-in for an event library's dispatcher type, from a library that no registry serves.
 */
public interface Dispatcher {
}
