package unnamed;

/**
 * Receives the handle of a subscription before any event. The renamed copies of the code call
 * this callback onSubscribe (taking a Startable or a Disposable), receive, onData, release,
 * onCancelled, onUnsubscribe, send, onEvent or addDisposable; an implementation overrides one of them and the others lead to it.
 */
public interface Observer2 {
    default void onSubscribe(Startable handle) {
        onSubscribe(Disposables.of(handle));
    }

    default void onSubscribe(Disposable handle) {
        receive(handle);
    }

    default void receive(Startable handle) {
        onData(handle);
    }

    default void onData(Startable handle) {
        release(handle);
    }

    default void release(Startable handle) {
        onCancelled(handle);
    }

    default void onCancelled(Startable handle) {
        onUnsubscribe(handle);
    }

    default void onUnsubscribe(Startable handle) {
        send(handle);
    }

    default void send(Startable handle) {
        onEvent(handle);
    }

    default void onEvent(Startable handle) {
        addDisposable(handle);
    }

    default void addDisposable(Startable handle) {
        onSubscribe(handle);
    }

    /** Other name of onSubscribe (MappedFlow, SubscribeOn). */
    default void attach(Startable handle) {
        onSubscribe(handle);
    }

    /** Other name of onSubscribe (GuardedSubscriber). */
    default void setHandle(Startable handle) {
        onSubscribe(handle);
    }
}
