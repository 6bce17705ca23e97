/*
 * Parses the country list response into a pair: the current country, or null when the response has
 * none, and the mapped country list. The raw countries are saved to the repository along the way.
 */
package unnamed;

import java.util.List;

public final class ResponseParser extends Lambda implements Function1<HttpResponse, Pair3<? extends Country2, ? extends List<? extends Country2>>> {
    public final OrderRepository store;

    public ResponseParser(OrderRepository localConfigStore) {
        super(1);
        this.store = localConfigStore;
    }

    @Override
    public Object invoke(Object o) {
        HttpResponse httpResponse = (HttpResponse) o;
        // Any non-success status throws AuthException before the body is read.
        if (!httpResponse.isSuccessful()) {
            throw new AuthException(httpResponse);
        }
        CountryListResponse response = JsonBodyParser.parseBody(this.store.getSerializer(), httpResponse, new CountryListTypeToken(), true);
        List countries = response.getResult().getCountries();
        CountryDto currentDto = response.getCurrentCountry();
        Country2 country = currentDto != null ? this.store.toCountry(currentDto) : null;
        // The raw DTO list is saved before the mapped list is built and returned.
        OrderRepository.saveCountries(this.store, countries);
        return new Pair3<>(country, this.store.mapCountries(countries));
    }
}
