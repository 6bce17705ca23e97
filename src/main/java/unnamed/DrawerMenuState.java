package unnamed;

import java.util.List;

/**
 * What the drawer shows of its menu model's state (ProfilePresenter.State): the user's name and phone,
 * the menu rows (null in the slots of hidden items), the mode button and whether it may be pressed.
 */
public interface DrawerMenuState {
    String getName();

    String getPhone();

    List<DrawerItem> getMenuItems();

    ButtonState getButtonState();

    boolean isChangeModeEnabled();
}
