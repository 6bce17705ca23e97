package unnamed;

/**
 * Receives the handle of a subscription before any event. Implementations take the handle either
 * as a Startable or as a Disposable; the other form calls it.
 */
public interface Observer2 {
    default void onSubscribe(Startable handle) {
        onSubscribe(Disposables.of(handle));
    }

    default void onSubscribe(Disposable handle) {
        onSubscribe((Startable) handle);
    }
}
