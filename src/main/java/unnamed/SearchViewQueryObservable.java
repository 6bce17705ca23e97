/*
 * Emits a SearchView's query text to a subscriber. On the main thread it sets a QueryTextListener
 * as the emitter's handle, optionally emits the current query first, and then installs the
 * listener on the view. Subscribing from any other thread fails the emitter with an
 * IllegalStateException that names the thread.
 */
package unnamed;

import android.os.Looper;

import androidx.appcompat.widget.SearchView;

public final class SearchViewQueryObservable implements SubscribableSource {
    public final SearchView searchView;

    public final boolean skipInitialValue;

    @Override
    public void subscribe(final Observer2 observer) {
        ChannelSink emitter = (ChannelSink) observer;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The emitter gets a new AtomicCancellable as its handle before the error is
            // delivered.
            emitter.setHandle(new AtomicCancellable());
            emitter.onError(new IllegalStateException(TextUtils2.appendThreadName(TextUtils2.newBuilder("Expected to be called on the main thread but was: "))));
            return;
        }
        final QueryTextListener listener = new QueryTextListener(emitter, this);
        emitter.setHandle(listener);
        if (!skipInitialValue) {
            final CharSequence text = searchView.getQuery();
            // An empty query is emitted as null: an empty getQuery gives null, while "cat" gives
            // "cat".
            String query = null;

            if (text != null) {
                String str = text.toString();
                if (str != null && str.length() > 0) {
                    query = str;
                }
            }

            emitter.emit(query);
        }
        // The listener is installed last, so the initial value goes out before any listener
        // callback.
        searchView.setOnQueryTextListener(listener);
    }

    public SearchViewQueryObservable(final SearchView searchView, final boolean skipInitialValue) {
        this.searchView = searchView;
        this.skipInitialValue = skipInitialValue;
    }
}
