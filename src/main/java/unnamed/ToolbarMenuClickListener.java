/*
 * Forwards toolbar menu clicks to a channel sink while get() returns false. Disposing it detaches
 * the listener from the owner's toolbar.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMenuClickListener extends ListenerDisposable implements Toolbar.OnMenuItemClickListener {
    public final ChannelSink listener;
    public final MenuItemSource owner;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (!get()) {
            this.listener.send(menuItem);
        }
        // Returns true even when nothing was sent, so every click is reported as consumed.
        return true;
    }

    @Override
    public final void onDisposed() {
        this.owner.toolbar.setOnMenuItemClickListener(null);
    }

    public ToolbarMenuClickListener(ChannelSink channelSink, MenuItemSource menuItemSource) {
        this.listener = channelSink;
        this.owner = menuItemSource;
    }
}
