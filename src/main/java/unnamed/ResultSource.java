package unnamed;

/**
 * Joins ResultListener with CombinedCallbacks and declares nothing of its own.
 */
public interface ResultSource<T> extends ResultListener<T>, CombinedCallbacks {
}
