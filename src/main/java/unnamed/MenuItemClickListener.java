package unnamed;

import android.view.MenuItem;

/**
 * MenuItemClickBinder's listener: each click of the item goes to the subscriber as a value (and
 * counts as handled); disposing takes the listener off the item.
 */
public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener, Disposable {
    public final ChannelSink emitter;
    public final MenuItemClickBinder binder;
    private volatile boolean disposed;

    public MenuItemClickListener(ChannelSink emitter, MenuItemClickBinder binder) {
        this.emitter = emitter;
        this.binder = binder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onMenuItemClick(MenuItem item) {
        if (disposed) {
            return false;
        }
        emitter.onNext(UnitValue.INSTANCE);
        return true;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            binder.menuItem.setOnMenuItemClickListener(null);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
