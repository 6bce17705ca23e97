package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A view listener that a subscription disposes: get() tells whether it has been; the first dispose
 * calls onDisposed on the main thread (where the view's listener is removed).
 */
public abstract class ListenerDisposable extends AtomicBoolean implements Disposable {
    public abstract void onDisposed();

    @Override
    public boolean isDisposed() {
        return get();
    }

    @Override
    public void dispose() {
        if (compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDisposed();
            } else {
                new Handler(Looper.getMainLooper()).post(this::onDisposed);
            }
        }
    }
}
