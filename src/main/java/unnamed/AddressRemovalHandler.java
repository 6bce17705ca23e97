package unnamed;

/** The backend's answer to a delete: on success the address of that id leaves the list's addresses. */
public final class AddressRemovalHandler extends Lambda implements Function1<HttpResponse, UnitValue> {
    public final FavoritesRepository repository;
    public final int addressId;

    public AddressRemovalHandler(FavoritesRepository repository, int addressId) {
        super(1);
        this.repository = repository;
        this.addressId = addressId;
    }

    @Override
    public Object invoke(Object o) {
        HttpResponse response = (HttpResponse) o;
        if (!response.isSuccessful()) throw new AuthException(response);
        response.close();
        repository.remove(addressId);
        return UnitValue.INSTANCE;
    }
}
