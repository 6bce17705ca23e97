package unnamed;

/**
 * Weighs the entries of an ObjectCache.
 */
public interface Weigher {
}
