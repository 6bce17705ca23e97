/*
 * For a successful HTTP response, parses the wrapped JSON body into a list through the
 * repository's converter and maps it to favorite addresses. An unsuccessful response throws
 * AuthException carrying that response instead.
 */
package unnamed;

import java.util.List;

public final class ResponseUnwrapper extends LambdaBase implements Func1<HttpResponse, List<? extends FavoriteAddress>> {
    public final FavoritesRepository service;

    public ResponseUnwrapper(FavoritesRepository favoritesService) {
        super(1);
        this.service = favoritesService;
    }

    @Override
    public Object invoke(Object o) {
        HttpResponse it = (HttpResponse) o;
        if (!it.isSuccessful()) {
            throw new AuthException(it);
        }
        FavoritesRepository service = this.service;
        return FavoritesRepository.mapAddresses(service, JsonBodyParser.parseWrappedBody(service.jsonConverter, it, new TypedListHolder()));
    }
}
