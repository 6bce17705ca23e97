/*
 * A no-argument callback that pushes the shared unit value into one of an OrderHistoriesFragment's
 * relays, chosen by index, and returns that unit.
 */
package unnamed;

/**
 * Index 0 pushes to retryRelay and index 1 to reloadRelay. Any other index reaches throw null, a
 * NullPointerException.
 */
public final class HistoriesRetryAction extends Lambda implements Function0<UnitValue> {
    public final int index;
    /**
     * Kept as Object and cast on every call, so a fragment of another type fails with
     * ClassCastException only when invoked.
     */
    public final Object fragment;

    public HistoriesRetryAction(int i, Object obj) {
        super(0);
        this.index = i;
        this.fragment = obj;
    }

    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                ((OrderHistoriesFragment) this.fragment).reloadRelay.accept(unitValue);
                return unitValue;
            }
            throw null;
        }
        ((OrderHistoriesFragment) this.fragment).retryRelay.accept(unitValue);
        return unitValue;
    }
}
