/*
 * Each subscriber gets its own scroll listener, which it receives as its handle before the
 * listener is attached to the list. onScrolled reports a position only while the listener is not
 * disposed and the list's layout manager is a LinearLayoutManager, so a list with another kind of
 * layout manager reports nothing.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list's scrolling as a stream: after each scroll, the adapter position of the last visible row
 * (lists with a LinearLayoutManager). Disposing takes the listener off the list.
 */
public final class RecyclerScrollSource implements Observable<Integer> {
    public final RecyclerView list;

    public RecyclerScrollSource(RecyclerView list) {
        this.list = list;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super Integer> subscriber) {
        final class ScrollListener extends RecyclerView.OnScrollListener implements Disposable {
            private volatile boolean disposed;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (!disposed && manager instanceof LinearLayoutManager) {
                    subscriber.onNext(((LinearLayoutManager) manager).findLastVisibleItemPosition());
                }
            }

            @Override
            public void dispose() {
                disposed = true;
                // The volatile flag stops emissions at once, even before the removal posted to the
                // list's message queue has run.
                list.post(() -> list.removeOnScrollListener(this));
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        }
        ScrollListener listener = new ScrollListener();
        // The subscriber holds its handle before the listener is attached, so it can dispose
        // before any scroll reaches it.
        subscriber.onSubscribe((Startable) listener);
        list.addOnScrollListener(listener);
    }
}
