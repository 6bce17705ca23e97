package unnamed;

import android.os.Looper;
import androidx.appcompat.widget.Toolbar;

/**
 * The clicks on a toolbar's navigation button (back/close) as a stream. Subscribing sets the
 * toolbar's navigation listener, which replaces any listener set before; disposing clears it.
 * It must be subscribed on the main thread.
 */
public final class ToolbarNavigationSource implements Observable<UnitValue> {
    public final Toolbar toolbar;

    public ToolbarNavigationSource(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super UnitValue> observer) {
        final CancellationFlag flag = new CancellationFlag();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe((Startable) flag);
            observer.onError(new IllegalStateException(StringHelpers.withCurrentThreadName(
                    new StringBuilder("Expected to be called on the main thread but was: ")).toString()));
            return;
        }
        observer.onSubscribe((Startable) new Disposable() {
            @Override
            public void dispose() {
                if (!flag.isDisposed()) {
                    flag.dispose();
                    toolbar.setNavigationOnClickListener(null);
                }
            }

            @Override
            public boolean isDisposed() {
                return flag.isDisposed();
            }
        });
        if (flag.isDisposed()) {
            return;
        }
        toolbar.setNavigationOnClickListener(view -> {
            if (!flag.isDisposed()) {
                observer.onNext(UnitValue.INSTANCE);
            }
        });
    }
}
