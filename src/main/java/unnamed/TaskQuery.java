package unnamed;

/**
 * A query over a collection's documents, the key a Pairing holds.
 */
public class TaskQuery {
}
