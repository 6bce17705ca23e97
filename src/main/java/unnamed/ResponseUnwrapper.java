package unnamed;

import java.util.List;

public final class ResponseUnwrapper extends LambdaBase implements Func1<HttpResponse, List<? extends FavoriteAddress>> {
    public final AddressRepository service;

    public ResponseUnwrapper(AddressRepository favoritesService) {
        super(1);
        this.service = favoritesService;
    }

    @Override
    public Object invoke(Object o) {
        HttpResponse it = (HttpResponse) o;
        // Every unsuccessful response throws AuthException, whatever its status. Successful bodies
        // are parsed as a wrapped favorites list and then mapped.
        if (!it.isSuccessful()) {
            throw new AuthException(it);
        }
        AddressRepository service = this.service;
        return AddressRepository.mapAddresses(service, JsonBodyParser.parseWrappedBody(service.jsonConverter, it, new TypedListHolder()));
    }
}
