package unnamed;

/**
 * The item a Pairing keeps beside its query and index.
 */
public interface PairedItem {
}
