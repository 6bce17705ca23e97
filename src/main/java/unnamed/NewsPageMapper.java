/*
 * Turns an HTTP response into a mapped country list. An unsuccessful response throws
 * AuthException. Otherwise the body is parsed into a country list, saved through the repository,
 * and then mapped by that repository.
 */
package unnamed;

import java.util.List;

public final class NewsPageMapper extends LambdaBase implements ArgumentMapper<HttpResponse, List<? extends Country2>> {
    public final OrderRepository store;

    public NewsPageMapper(OrderRepository localConfigStore) {
        super(1);
        this.store = localConfigStore;
    }

    @Override
    public final Object invoke(Object o) {
        HttpResponse httpResponse = (HttpResponse) o;
        if (!httpResponse.isSuccessful()) {
            throw new AuthException(httpResponse);
        }
        List list = JsonBodyParser.parseBody(this.store.getSerializer(), httpResponse, new CountryListTypeToken(), true).getResult().getCountries();
        OrderRepository.saveCountries(this.store, list);
        return this.store.mapCountries(list);
    }
}
