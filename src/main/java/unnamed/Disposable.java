package unnamed;

/**
 * Other name of Startable, with the dispose/isDisposed names that part of the code uses; either
 * pair may be implemented, the other calls it.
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
        dispose();
    }

    @Override
    default boolean isCancelled() {
        return isDisposed();
    }
}
