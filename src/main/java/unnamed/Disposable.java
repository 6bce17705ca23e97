package unnamed;

/**
 * Other name of Startable, with the dispose/isDisposed (and cancel) names that part of the code
 * uses; an implementation overrides one of dispose, start and cancel, and one of isDisposed and
 * isCancelled; the others lead to them.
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
        dispose();
    }

    @Override
    default boolean isCancelled() {
        return isDisposed();
    }
}
