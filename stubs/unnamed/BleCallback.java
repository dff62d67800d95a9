package unnamed;

/**
 * Stand-in for the BLE library's base of its callbacks, from a library that no registry serves.
 */
public interface BleCallback {
}
