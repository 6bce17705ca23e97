package unnamed;

import android.os.Looper;
import androidx.appcompat.widget.Toolbar;

/**
 * The clicks on a toolbar's navigation button (back/close) as a stream. Subscribing sets the
 * toolbar's navigation listener (NavigationClickListener), which replaces any listener set before;
 * disposing clears it.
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
        NavigationClickListener listener = new NavigationClickListener(new ChannelSink<UnitValue>() {
            @Override
            public void onNext(UnitValue value) {
                observer.onNext(value);
            }
        }, this);
        observer.onSubscribe((Startable) listener);
        toolbar.setNavigationOnClickListener(listener);
    }
}
