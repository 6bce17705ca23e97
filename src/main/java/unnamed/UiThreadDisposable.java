package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A view listener's handle (NavigationClickListener's base): the first dispose() takes the
 * listener off its view through clearNavigationListener, on the main thread; get() tells whether
 * it was disposed.
 */
public abstract class UiThreadDisposable extends AtomicBoolean implements Disposable {

    public abstract void clearNavigationListener();

    @Override
    public boolean isDisposed() {
        return get();
    }

    @Override
    public void dispose() {
        if (compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                clearNavigationListener();
            } else {
                new Handler(Looper.getMainLooper()).post(this::clearNavigationListener);
            }
        }
    }
}
