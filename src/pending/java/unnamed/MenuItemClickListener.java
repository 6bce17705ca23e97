package unnamed;
import kotlin.Unit;

import android.view.MenuItem;

public final class MenuItemClickListener extends DisposableListener implements MenuItem.OnMenuItemClickListener {
    public final g30 sink;
    public final MenuItemClickBinder binder;

    @Override
    public void onDispose() {
        // Clearing the listener on dispose stops further callbacks into this object.
        binder.menuItem.setOnMenuItemClickListener(null);
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        // Events are sent only while get() is false. The method returns true either way, so the
        // click is always consumed.
        if (!get()) {
            sink.j(Unit.INSTANCE);
        }
        return true;
    }

    public MenuItemClickListener(final g30 sink, final MenuItemClickBinder binder) {
        super();
        this.sink = sink;
        this.binder = binder;
    }
}
