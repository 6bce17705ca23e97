package unnamed;

/** The backend's answer to a changed favourite: the list's address of that id is replaced; the id is the result. */
public final class AddressUpdateResultMapper extends Lambda implements Function1<HttpResponse, Integer> {
    public final FavoritesRepository repository;
    public final int addressId;

    public AddressUpdateResultMapper(FavoritesRepository repository, int addressId) {
        super(1);
        this.repository = repository;
        this.addressId = addressId;
    }

    @Override
    public Object invoke(Object o) {
        HttpResponse response = (HttpResponse) o;
        if (!response.isSuccessful()) throw new AuthException(response);
        RoutePoint saved = JsonBodyParser.parseWrappedBody(repository.jsonConverter, response, new FavoriteRoutePointTypeToken());
        repository.put(FavoritesRepositoryKt.toFavoriteAddress(saved));
        return addressId;
    }
}
