package unnamed;

/** The favourites' list request: GET favorites/addresses v2 (the signed-in user's favourite addresses). */
public final class FavoritesRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public static final FavoritesRequest INSTANCE = new FavoritesRequest();

    public FavoritesRequest() {
        super(1);
    }

    public UnitValue invoke(HttpRequest.HttpRequestBuilder builder) {
        builder.url = TaxiUtils.buildApiUrl("favorites/addresses", 2);
        builder.method("GET", null);
        return UnitValue.INSTANCE;
    }
}
