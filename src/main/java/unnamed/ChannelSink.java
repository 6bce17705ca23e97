package unnamed;

/**
 * Sink receiving a stream of values together with its terminal signals.
 */
public interface ChannelSink<T> extends SubscriptionHolder<T>, ResultSource<T> {
    @Override
    default void onNext(T value) {
        onResult(value);
    }

    /** Other name of onSubscribe: the handle that ends this subscription. */
    default void setDisposable(Startable handle) {
        onSubscribe(handle);
    }
}
