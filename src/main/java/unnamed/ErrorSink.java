package unnamed;

/**
 * Receives the error that ends a stream or a task. Named onError or onFailure in the code; an
 * implementation overrides one and the other leads to it.
 */
public interface ErrorSink {
    default void onError(Throwable error) {
        onFailure(error);
    }

    default void onFailure(Throwable error) {
        onError(error);
    }
}
