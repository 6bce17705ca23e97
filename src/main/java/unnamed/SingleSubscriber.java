package unnamed;

/**
 * Observer of a single result: the handle, then a value or an error.
 */
public interface SingleSubscriber<T> extends Observer2, SuccessListener<T>, ErrorSink {
}
