/*
 * Shared function that maps any menu item to the unit value, throwing away which item it was.
 */
package unnamed;

import android.view.MenuItem;

public final class NoOpMenuItemListener extends Lambda implements Function1<MenuItem, UnitValue> {
    public static final NoOpMenuItemListener INSTANCE = new NoOpMenuItemListener();

    public NoOpMenuItemListener() {
        super(1);
    }

    public final UnitValue invoke(MenuItem menuItem) {
        return UnitValue.INSTANCE;
    }
}
