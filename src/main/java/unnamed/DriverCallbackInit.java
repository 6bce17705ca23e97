/*
 * Sets up a request builder as a POST to the driver/callback API path with an empty body. One
 * stateless instance is shared.
 */
package unnamed;

import okio.ByteString;

/**
 * Настройка POST-запроса к "driver/callback".
 */
public final class DriverCallbackInit extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public static final DriverCallbackInit INSTANCE = new DriverCallbackInit();

    @Override
    public Object invoke(Object o) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) o;
        // The argument 2 is passed to buildApiUrl unchanged, and TaxiUtils decides what it means.
        builder.url = TaxiUtils.buildApiUrl("driver/callback", 2);
        ByteString body = ByteString.EMPTY;
        // The empty byte string goes in as the buffered body, with null as the second argument.
        builder.method("POST", new BufferedRequestBody(body, null));
        return UnitValue.INSTANCE;
    }

    public DriverCallbackInit() {
        super(1);
    }
}
