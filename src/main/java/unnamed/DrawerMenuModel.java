package unnamed;

/**
 * The drawer's menu model as DrawerMenuFragment finds it in its hierarchy: binding a drawer
 * subscribes it to the model's states and events until the returned handle is started
 * (disposed).
 */
public interface DrawerMenuModel {
    Startable bindDrawer(DrawerView view);
}
