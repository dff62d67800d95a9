package unnamed;

/**
 * Stand-in for the UI library's screen, the unit AttachCallback reports attached and detached, from a library that no registry serves.
 */
public class Screen {
}
