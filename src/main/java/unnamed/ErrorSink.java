package unnamed;

/**
 * Receives the error that ends a stream or a task.
 */
public interface ErrorSink {
    void onError(Throwable error);
}
