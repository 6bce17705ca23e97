package unnamed;

import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/** The clicked items of a toolbar's menu; disposing removes the toolbar's menu item listener. */
public final class MenuItemSource implements SubscribableSource<MenuItem> {
    public final Toolbar toolbar;

    public MenuItemSource(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void subscribe(SubscriptionHolder<? super MenuItem> observer) {
        final ChannelSink emitter = (ChannelSink) observer;
        final class Listening implements Disposable {
            volatile boolean disposed;

            @Override
            public void dispose() {
                if (!disposed) {
                    disposed = true;
                    toolbar.setOnMenuItemClickListener(null);
                }
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        }
        final Listening disposable = new Listening();
        emitter.setDisposable(disposable);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            emitter.onError(new IllegalStateException(StringHelpers.withCurrentThreadName(
                    TextUtils2.newBuilder("Expected to be called on the main thread but was: ")).toString()));
            return;
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (!disposable.isDisposed()) {
                    emitter.onNext(item);
                }
                return true;
            }
        });
    }
}
