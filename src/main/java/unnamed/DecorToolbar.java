/*
 * Interface for a toolbar used as window decor. It covers collapsing the expanded action view,
 * showing and checking the overflow menu, and setting the icon and the menu with its presenter
 * callback. It also covers dismissing popups and passing on the window callback and title.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.view.menu.MenuPresenter;

public interface DecorToolbar {
    void collapseActionView();

    boolean hasExpandedActionView();

    boolean isOverflowMenuShowing();

    boolean canShowOverflowMenu();

    boolean hasIcon();

    void setMenu(Menu menu, MenuPresenter.Callback cb);

    boolean showOverflowMenu();

    void setIcon(int iconId);

    void dismissPopupMenus();

    void setWindowCallback(Window.Callback windowCallback);

    void setWindowTitle(CharSequence windowTitle);
}
