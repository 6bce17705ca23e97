/*
 * Forwards an address-error effect to the presenter: invoke casts its argument, passes the carried
 * error to onError and returns the unit value.
 */
package unnamed;

public final class ActionForwarder extends Lambda implements Function1<FavoriteAddressFeature.Effect.AddressError, UnitValue> {
    public final AvatarPresenterView presenter;

    @Override
    public Object invoke(Object o) {
        // Any argument that is not an AddressError fails this cast with ClassCastException.
        FavoriteAddressFeature.Effect.AddressError addressError = (FavoriteAddressFeature.Effect.AddressError) o;
        this.presenter.onError(addressError.error);
        return UnitValue.INSTANCE;
    }

    public ActionForwarder(AvatarPresenterView presenter) {
        super(1);
        this.presenter = presenter;
    }
}
