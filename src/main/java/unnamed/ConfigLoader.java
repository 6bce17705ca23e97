package unnamed;

/**
 * Loads a set of settings; CursorMapLoader loads them from a content provider as a map.
 */
public interface ConfigLoader {
    Object load();
}
