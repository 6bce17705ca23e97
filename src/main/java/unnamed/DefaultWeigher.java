package unnamed;

/**
 * The Weigher a cache carries when it is given no other.
 */
public class DefaultWeigher implements Weigher {
}
