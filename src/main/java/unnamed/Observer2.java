package unnamed;

/**
 * Receives the handle of a subscription before any event. The code names this callback
 * onSubscribe (taking a Startable or a Disposable) or receive; an implementation overrides one
 * of them and the others lead to it.
 */
public interface Observer2 {
    default void onSubscribe(Startable handle) {
        onSubscribe(Disposables.of(handle));
    }

    default void onSubscribe(Disposable handle) {
        receive(handle);
    }

    default void receive(Startable handle) {
        onSubscribe(handle);
    }
}
