/*
 * Turns a toolbar's menu clicks into a stream: subscribe installs a ToolbarMenuClickListener that
 * forwards each clicked item to the subscriber, and the subscriber holds that listener as its
 * disposable.
 */
package unnamed;

import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * The clicked items of a toolbar's menu (ToolbarMenuClickListener); disposing removes the toolbar's
 * menu item listener.
 */
public final class MenuItemSource implements SubscribableSource<MenuItem> {
    public final Toolbar toolbar;

    public MenuItemSource(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void subscribe(SubscriptionHolder<? super MenuItem> observer) {
        // The subscriber must be a ChannelSink; any other subscriber type fails this cast.
        final ChannelSink emitter = (ChannelSink) observer;
        final ToolbarMenuClickListener listener = new ToolbarMenuClickListener(emitter, this);
        // The disposable is set first, so it is in place before either outcome below.
        emitter.setDisposable(listener);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            emitter.onError(new IllegalStateException(StringHelpers.withCurrentThreadName(
                    TextUtils2.newBuilder("Expected to be called on the main thread but was: ")).toString()));
            return;
        }
        toolbar.setOnMenuItemClickListener(listener);
    }
}
