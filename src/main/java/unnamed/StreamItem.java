package unnamed;

/**
 * An item of the list that ItemStreamObserver holds.
 */
public class StreamItem {
}
