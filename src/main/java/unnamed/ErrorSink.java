package unnamed;

/**
 * Receives the error that ends a stream or a task. Named onError, onFailure or completeExceptionally
 * in the code; an implementation overrides one and the others lead to it.
 */
public interface ErrorSink {
    default void onError(Throwable error) {
        onFailure(error);
    }

    default void onFailure(Throwable error) {
        completeExceptionally(error);
    }

    default void completeExceptionally(Throwable error) {
        onError(error);
    }
}
