package unnamed;

/**
 * A Startable that exposes the current card balance state.
 */
public interface ProvidesState extends Startable {
    CardBalanceViewModel getState();
}
