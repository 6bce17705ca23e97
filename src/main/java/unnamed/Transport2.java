package unnamed;

/**
 * The client transport that AsyncSink writes for.
 */
public interface Transport2 {
    /** Takes the failures of the transport's background work. */
    interface ExceptionHandler {
        void handle(Throwable t);
    }
}
