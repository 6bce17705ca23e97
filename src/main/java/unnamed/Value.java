package unnamed;

/**
 * The value that a ValueProvider3's task gives.
 */
public class Value {
}
