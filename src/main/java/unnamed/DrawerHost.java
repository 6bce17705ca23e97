package unnamed;

/**
 * The screen that holds the drawer menu; a menu item closes the drawer through it.
 */
public interface DrawerHost {
    void closeDrawer();
}
