package unnamed;

/**
 * Callback for the end of a stream; other name of CompletionCallback.
 */
public interface Completable extends CompletionCallback {
}
