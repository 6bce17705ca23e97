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

    /** Other name of onSubscribe (SearchViewQueryObservable). */
    default void setHandle(Startable handle) {
        onSubscribe(handle);
    }

    /** Other name of onSubscribe (IterableEmitter hands over its cancellation flag). */
    default void attachCancellation(Startable handle) {
        onSubscribe(handle);
    }

    /** Other name of onNext (ToolbarMenuClickListener passes the clicked item on). */
    default void send(T value) {
        onNext(value);
    }

    /** Other name of onNext (LongClickEmitter). */
    default void emit(T value) {
        onNext(value);
    }

    /** Other name of onSubscribe (FlowSubscriber); true: the handle is taken. */
    default boolean add(Startable handle) {
        onSubscribe(handle);
        return true;
    }

    /** Other name of onSubscribe (WrappingSubscriber). */
    default void track(Startable handle) {
        onSubscribe(handle);
    }

    /** Other name of onComplete. */
    default void complete() {
        onComplete();
    }
}
