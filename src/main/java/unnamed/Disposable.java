package unnamed;

/**
 * Other name of Startable, with the dispose/isDisposed (and cancel, terminate, markDone) names
 * that parts of the code use; an implementation overrides one of dispose, start, cancel, terminate
 * and markDone, and one of isDisposed and isCancelled; the others lead to them.
 */
public interface Disposable extends Startable {
    default void dispose() {
        start();
    }

    default boolean isDisposed() {
        return isCancelled();
    }

    @Override
    default void start() {
        cancel();
    }

    default void cancel() {
        terminate();
    }

    default void terminate() {
        markDone();
    }

    default void markDone() {
        dispose();
    }

    @Override
    default boolean isCancelled() {
        return isDisposed();
    }
}
