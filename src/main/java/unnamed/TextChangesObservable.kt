package unnamed

import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * The text of [view] on each change, as its subscriber's CharSequence; with [emitCurrent] the text
 * held at subscription comes first. Subscribed on the main thread only (like ClickObservable);
 * disposing takes the watcher off the view.
 */
class TextChangesObservable(
    private val view: TextView,
    private val emitCurrent: Boolean
) : Observable<CharSequence> {

    override fun subscribe(subscriber: SubscriptionHolder<in CharSequence>) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            subscriber.onSubscribe(CancellationFlag())
            subscriber.onError(IllegalStateException("Expected to be called on the main thread but was: " + Thread.currentThread().name))
            return
        }
        val watcher = Watcher(subscriber)
        subscriber.onSubscribe(watcher)
        if (emitCurrent) subscriber.onNext(view.text)
        view.addTextChangedListener(watcher)
    }

    private inner class Watcher(private val subscriber: SubscriptionHolder<in CharSequence>) : TextWatcher, Disposable {
        @Volatile
        private var disposed = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!disposed) subscriber.onNext(s)
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun dispose() {
            if (disposed) return
            disposed = true
            if (Looper.myLooper() == Looper.getMainLooper()) view.removeTextChangedListener(this)
            else view.post { view.removeTextChangedListener(this) }
        }

        override fun isDisposed(): Boolean = disposed
    }
}
