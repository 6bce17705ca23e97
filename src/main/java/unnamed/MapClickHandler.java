/*
 * Click callback on AddressMapStore whose index picks the behaviour.
 */
package unnamed;

public final class MapClickHandler extends Lambda implements Function1<UnitValue, UnitValue> {
    public final int index;
    public final Object receiver;

    public MapClickHandler(final int index, Object receiver) {
        super(1);
        this.index = index;
        this.receiver = receiver;
    }

    /**
     * Index 0 only clears the router. Index 1 clears it and publishes the current address to the
     * selected-address channel, but only when the state holds one; otherwise it does nothing. Any
     * other index throws a NullPointerException.
     */
    public Object invoke(Object unitValue) {
        int i = this.index;
        if (i == 0) {
            ((AddressMapStore) this.receiver).router.clear();
        } else if (i == 1) {
            AddressMapStore.MapState state = (AddressMapStore.MapState) ((AddressMapStore) this.receiver).getState();
            if (state.address != null) {
                ((AddressMapStore) this.receiver).router.clear();
                ((AddressMapStore) this.receiver).settings.selectedAddress().onResult(state.address);
            }
        } else {
            throw null;
        }
        return UnitValue.INSTANCE;
    }
}
