package unnamed;

/** What the ways-adding-funds screen keeps in its scope: the balance view model. */
public interface ProvidesState {
    CardBalanceViewModel getState();
}
