package unnamed;

/**
 * The backend's answer to a new favourite (its RoutePoint): the address joins the list's addresses
 * and its id is the result (AddressSaved). A refusal is an AuthException with the response.
 */
public final class AddressCreateResultMapper extends Lambda implements Function1<HttpResponse, Integer> {
    public final FavoritesRepository repository;

    public AddressCreateResultMapper(FavoritesRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public Object invoke(Object o) {
        HttpResponse response = (HttpResponse) o;
        if (!response.isSuccessful()) throw new AuthException(response);
        RoutePoint saved = JsonBodyParser.parseWrappedBody(repository.jsonConverter, response, new FavoriteRoutePointTypeToken());
        FavoriteAddress address = FavoritesRepositoryKt.toFavoriteAddress(saved);
        repository.put(address);
        return address.id;
    }
}
