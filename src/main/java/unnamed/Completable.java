package unnamed;

/**
 * Callback for the end of a stream; other name of CompletionCallback. Named onComplete or onDone
 * in the code; an implementation overrides one and the other leads to it.
 */
public interface Completable extends CompletionCallback {
    @Override
    default void onComplete() {
        onDone();
    }

    default void onDone() {
        onComplete();
    }
}
