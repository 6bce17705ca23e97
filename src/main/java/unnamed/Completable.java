package unnamed;

/**
 * Callback for the end of a stream; other name of CompletionCallback. Named onComplete, onDone
 * or resubscribe (a repeating copy) in the code; an implementation overrides one and the others
 * lead to it.
 */
public interface Completable extends CompletionCallback {
    @Override
    default void onComplete() {
        onDone();
    }

    default void onDone() {
        resubscribe();
    }
    default void resubscribe() {
        onComplete();
    }
}
