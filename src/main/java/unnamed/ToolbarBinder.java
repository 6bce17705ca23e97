package unnamed;

import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

/**
 * The toolbar's navigation (back arrow) clicks as a stream: each click gives UnitValue.INSTANCE.
 * Subscribing sets the toolbar's navigation listener (replacing any other); disposing clears it.
 * Subscribed off the main thread, it fails at once.
 */
public final class ToolbarBinder implements Observable<UnitValue> {
    public final Toolbar toolbar;

    public ToolbarBinder(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super UnitValue> subscriber) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            subscriber.onSubscribe(new CancellationFlag());
            subscriber.onError(new IllegalStateException(
                    "Expected to be called on the main thread but was: " + Thread.currentThread().getName()));
            return;
        }
        final Disposable flag = new Disposable() {
            private volatile boolean disposed;

            @Override
            public void dispose() {
                if (!disposed) {
                    disposed = true;
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        toolbar.setNavigationOnClickListener(null);
                    } else {
                        toolbar.post(() -> toolbar.setNavigationOnClickListener(null));
                    }
                }
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        };
        subscriber.onSubscribe(flag);
        toolbar.setNavigationOnClickListener(view -> {
            if (!flag.isDisposed()) {
                subscriber.onNext(UnitValue.INSTANCE);
            }
        });
    }
}
