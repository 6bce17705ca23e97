package unnamed;

import android.os.Looper;
import android.view.View;

/**
 * A button's long presses (the share screen's code button: a long press copies): UnitValue for
 * each, consumed (LongClickEmitter). Subscribed on the main thread only, like ClickObservable;
 * disposing takes the listener off the button.
 */
public final class ButtonStateObservable implements Observable<UnitValue> {
    public final View view;

    public ButtonStateObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribe(SubscriptionHolder<? super UnitValue> subscriber) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            subscriber.onSubscribe((Startable) new CancellationFlag());
            subscriber.onError(new IllegalStateException("Expected to be called on the main thread but was: " + Thread.currentThread().getName()));
            return;
        }
        final LongClickEmitter listener = new LongClickEmitter((ChannelSink) subscriber, this);
        subscriber.onSubscribe((Startable) listener);
        view.setOnLongClickListener(listener);
    }
}
