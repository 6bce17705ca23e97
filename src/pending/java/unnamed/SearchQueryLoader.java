/*
 * Turns search text into a stream of address search results. A query longer than two characters
 * sends a search request near the model's location, limited to the model's result count, and the
 * reply is parsed and mapped into results. That stream begins with Loading, and its errors are
 * mapped to a result. Shorter queries produce QueryTooShort with no request.
 */
package unnamed;

public final class SearchQueryLoader extends LambdaBase implements UnaryFunction<String, SubscribableSource<? extends AddressSearchModel.Result>> {
    public final AddressSearchModel owner;

    public SearchQueryLoader(AddressSearchModel searchModel) {
        super(1);
        this.owner = searchModel;
    }

    @Override
    public final Object invoke(Object str) {
        // A null query throws when length() is called.
        String query = (String) str;
        SubscribableSource source;
        // For example, "ab" (2 characters) gets QueryTooShort, while "abc" starts a search.
        if (query.length() > 2) {
            AddressSearchModel model = this.owner;
            SearchApi searchApi = model.searchApi;
            int resultLimit = model.resultLimit;
            // The model's location is converted to a GeoPoint for the request.
            GeoPoint location = GeoPoints.from(model.location);
            SingleSource<HttpResponse> response = HttpCalls.execute(searchApi.httpClient, new SearchRequestFactory(searchApi, resultLimit, query, location));
            SearchResponseParser parser = new SearchResponseParser(searchApi);
            MappedSingle mapped = new MappedSingle(response, parser);
            SingleAsSource results = new SingleAsSource(mapped);
            SearchResultMapper resultMapper = SearchResultMapper.instance;
            source = SourceOperators.startWithValue(SourceOperators.onErrorReturn(new SubscribeOnWrapper(results, resultMapper), SearchErrorMapper.instance), AddressSearchModel.Result.Loading.instance);
        } else {
            AddressSearchModel.Result.QueryTooShort tooShort = AddressSearchModel.Result.QueryTooShort.instance;
            source = new ResultWrapper(tooShort);
        }
        return source;
    }
}
