/*
 * Sets the URL of an HTTP request builder to fetch the countries settings for one geographic
 * point. It appends a ?point= query with the formatted point to the path and has buildApiUrl turn
 * that into the full API URL.
 */
package unnamed;

public final class CountriesUrlRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final GeoPoint point;

    @Override
    public Object invoke(Object obj) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) obj;

        builder.url = TaxiUtils.buildApiUrl(StringBuilderUtils.newBuilder("settings/countries/at_and_list").append(
                StringBuilderUtils.newBuilder("?point=").append(
                        PointFormatter.format(this.point)).toString()).toString(), 4);

        return UnitValue.INSTANCE;
    }

    public CountriesUrlRequest(GeoPoint geoPoint) {
        super(1);
        this.point = geoPoint;
    }
}
