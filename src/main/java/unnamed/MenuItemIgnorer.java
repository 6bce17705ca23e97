/*
 * A single-argument function that discards the given menu item and returns the unit value;
 * INSTANCE is the shared instance.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuItemIgnorer extends Lambda implements SingleArgFunction<MenuItem, UnitValue> {
    public static final MenuItemIgnorer INSTANCE = new MenuItemIgnorer();

    public final UnitValue invoke(MenuItem menuItem) {
        return UnitValue.INSTANCE;
    }

    public MenuItemIgnorer() {
        super(1);
    }
}
