/*
 * Sends view clicks to a subscriber by setting a click listener on the view, but only when
 * subscribe is called on the main thread.
 */
package unnamed;

import android.os.Looper;
import android.view.View;

public final class ClickObservable<T> implements Observable<T> {
	public final View view;

	public ClickObservable(View view) {
		this.view = view;
	}

	@Override
	public void subscribe(SubscriptionHolder<? super T> subscriber) {
		final SubscriptionHolder subscriber2 = subscriber;
		final Looper current = Looper.myLooper();
		// Off the main thread, the subscriber gets a CancellationFlag and then an
		// IllegalStateException that names the current thread, and the view is left unchanged.
		if (current != Looper.getMainLooper()) {
			subscriber2.onSubscribe((Startable) new CancellationFlag());
			subscriber2.onError(new IllegalStateException(TextUtils2.appendThreadName(TextUtils2.newBuilder("Expected to be called on the main thread but was: "))));
		} else {
			final ViewClickListener listener = new ViewClickListener(subscriber2, this);
			subscriber2.onSubscribe((Startable) listener);
			// A View holds one click listener, so this replaces any listener already set.
			this.view.setOnClickListener(listener);
		}
	}
}
