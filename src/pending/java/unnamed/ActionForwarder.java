package unnamed;

/**
 * Forwards an AddressError effect's error to the presenter to show; the result is always
 * UnitValue.
 */
public final class ActionForwarder extends Lambda implements Function1<FavoriteAddressFeature.Effect.AddressError, UnitValue> {
    public final Presenter presenter;

    @Override
    public Object invoke(Object o) {
        FavoriteAddressFeature.Effect.AddressError addressError = (FavoriteAddressFeature.Effect.AddressError) o;
        this.presenter.showError(addressError.error);
        return UnitValue.INSTANCE;
    }

    public ActionForwarder(Presenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
