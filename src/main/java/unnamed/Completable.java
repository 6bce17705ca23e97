package unnamed;

/**
 * Callback for the end of a stream; other name of CompletionCallback. Named onComplete, onDone,
 * resubscribe (a repeating copy) or complete in the code; an implementation overrides one and the others
 * lead to it.
 */
public interface Completable extends CompletionCallback, CompletionTarget {
    @Override
    default void onComplete() {
        onDone();
    }

    default void onDone() {
        resubscribe();
    }
    default void resubscribe() {
        complete();
    }

    @Override
    default void complete() {
        onComplete();
    }
}
