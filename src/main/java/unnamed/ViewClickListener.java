package unnamed;

import android.os.Looper;
import android.view.View;

import kotlin.Unit;

/**
 * The click listener that ClickObservable sets on its view: each click goes to the subscriber as
 * Unit until the subscription is disposed; disposing also takes the listener off the view (on the
 * main thread, posted there when disposed elsewhere).
 */
public final class ViewClickListener implements View.OnClickListener, Disposable {
    public final SubscriptionHolder emitter;
    public final ClickObservable source;
    private volatile boolean disposed;

    public ViewClickListener(SubscriptionHolder emitter, ClickObservable source) {
        this.emitter = emitter;
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        if (!disposed) {
            emitter.onNext(Unit.INSTANCE);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            source.view.setOnClickListener(null);
        } else {
            source.view.post(() -> source.view.setOnClickListener(null));
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
