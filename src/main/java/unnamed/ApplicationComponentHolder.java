package unnamed;

import android.app.Application;

/**
 * Holds the application's component: built by the factory on the first get() and kept for the
 * life of the process; release drops it, so the next get() builds a new one.
 */
public final class ApplicationComponentHolder<T> implements PresenterHolder<T> {
    public final Application application;
    private final Function0<? extends T> factory;
    private T component;

    public ApplicationComponentHolder(Application application, Function0<? extends T> factory) {
        this.application = application;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized T get() {
        if (component == null) {
            component = (T) factory.invoke();
        }
        return component;
    }

    @Override
    public synchronized void release() {
        component = null;
    }
}
