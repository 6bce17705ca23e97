package unnamed;

/**
 * A subject: a stream that is also fed by hand. The names below all pass one value on.
 */
public interface Observable2<T> extends Observable<T>, ChannelSink<T>, ResultCallback7<T> {
    /** Whether it still takes values: not ended by an error or the completion (one that never ends is). */
    default boolean isActive() {
        return true;
    }

    default void emit(T value) {
        onNext(value);
    }

    default void accept(T value) {
        onNext(value);
    }

    default void onResult(T value) {
        onNext(value);
    }

    default void publish(T value) {
        onNext(value);
    }

    default void offer(T value) {
        onNext(value);
    }

    default void send(T value) {
        onNext(value);
    }

    default void postEvent(T value) {
        onNext(value);
    }
}
