package unnamed;

/** A failed delete becomes the feature's AddressError (the delete button comes back, the view shows it). */
public final class DeleteErrorHandler extends Lambda implements Function1<Throwable, FavoriteAddressFeature.Effect.AddressError> {
    public static final DeleteErrorHandler INSTANCE = new DeleteErrorHandler();

    public DeleteErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return new FavoriteAddressFeature.Effect.AddressError((Throwable) o);
    }
}
