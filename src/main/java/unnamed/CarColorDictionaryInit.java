/*
 * Singleton request setup step that points an HTTP request builder at the car colors dictionary
 * path, built by TaxiUtils.buildApiUrl with argument 3, and returns the unit value.
 */
package unnamed;

public final class CarColorDictionaryInit extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

    public static final CarColorDictionaryInit INSTANCE = new CarColorDictionaryInit();

    public UnitValue invoke(HttpRequest.HttpRequestBuilder requestBuilder) {
        requestBuilder.url = TaxiUtils.buildApiUrl("moderation/dictionaries/car/colors", 3);
        return UnitValue.INSTANCE;
    }

    public CarColorDictionaryInit() {
        super(1);
    }
}
