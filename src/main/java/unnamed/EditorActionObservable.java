package unnamed;

import android.os.Looper;
import android.widget.TextView;

/**
 * The keyboard actions of a text field whose id is actionId (e.g. 5, EditorInfo.IME_ACTION_NEXT)
 * as a stream; those actions count as handled, others go on as usual. Subscribing sets the
 * field's editor action listener (replacing any set before); disposing clears it. It must be
 * subscribed on the main thread.
 */
public final class EditorActionObservable implements Observable<UnitValue> {
    public final TextView view;
    public final int actionId;

    public EditorActionObservable(TextView view, int actionId) {
        this.view = view;
        this.actionId = actionId;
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
                    view.setOnEditorActionListener(null);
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
        view.setOnEditorActionListener((textView, id, event) -> {
            if (flag.isDisposed() || id != actionId) {
                return false;
            }
            observer.onNext(UnitValue.INSTANCE);
            return true;
        });
    }
}
