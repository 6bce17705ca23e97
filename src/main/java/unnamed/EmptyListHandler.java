/*
 * Runs on a remove-address action and leaves the screen through the feature's router once no
 * addresses remain.
 */
package unnamed;

public final class EmptyListHandler extends Lambda implements Function1<AddressFeature.Action.RemoveAddress, UnitValue> {
    public EmptyListHandler(AddressFeature addressFeature) {
        super(1);
        this.presenter = addressFeature;
    }

    @Override
    public Object invoke(Object o) {
        AddressFeature.Action.RemoveAddress removeAddress = (AddressFeature.Action.RemoveAddress) o;
        // The decision rests on the feature's current address list, not on the contents of the
        // action.
        if (AddressFeature.stateOf(this.presenter).addresses.isEmpty()) {
            this.presenter.router.exit();
        }
        return UnitValue.INSTANCE;
    }

    public final AddressFeature presenter;
}
