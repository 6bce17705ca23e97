package unnamed;

import android.os.Looper;
import android.view.View;

/**
 * A button's long presses (the share screen's code button: a long press copies): UnitValue for
 * each, consumed. Subscribed on the main thread only, like ClickObservable; disposing takes the
 * listener off the button.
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
        final LongClickListener listener = new LongClickListener(subscriber);
        subscriber.onSubscribe((Startable) listener);
        view.setOnLongClickListener(listener);
    }

    private final class LongClickListener implements View.OnLongClickListener, Disposable {
        private final SubscriptionHolder<? super UnitValue> subscriber;
        private volatile boolean disposed;

        LongClickListener(SubscriptionHolder<? super UnitValue> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public boolean onLongClick(View v) {
            if (disposed) {
                return false;
            }
            subscriber.onNext(UnitValue.INSTANCE);
            return true;
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                view.setOnLongClickListener(null);
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
