/*
 * Base menu presenter that stores a context, an inflater built from that context and two resource
 * ids. It keeps the callback it is given and declines to expand or collapse item action views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;

public abstract class MenuViewBase implements MenuPresenter {
    public MenuPresenter.Callback callback;
    public Context context;
    public Context themeContext;
    public MenuBuilder menu;
    public MenuView menuView;
    public int itemLayoutRes;
    public LayoutInflater inflater;
    public int itemViewRes;

    public MenuViewBase(Context context, int i, int i2) {
        this.context = context;
        // The inflater is made once from this context; themeContext, menu and menuView stay null
        // in this constructor.
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = i;
        this.itemViewRes = i2;
    }

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        // Returning false tells the menu that this presenter did not handle the expansion, for any
        // item.
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        // Likewise, collapse requests are never handled here.
        return false;
    }
}
