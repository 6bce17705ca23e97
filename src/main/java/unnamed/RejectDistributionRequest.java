/*
 * Singleton request configurer that turns a builder into a POST to "distribution/reject" with an
 * empty body and no media type.
 */
package unnamed;

import okio.ByteString;

public final class RejectDistributionRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public static final RejectDistributionRequest INSTANCE = new RejectDistributionRequest();

    public RejectDistributionRequest() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        HttpRequest.HttpRequestBuilder receiver = (HttpRequest.HttpRequestBuilder) obj;
        receiver.url = TaxiUtils.buildApiUrl("distribution/reject", 3);
        // The body is ByteString.EMPTY, so the request sends zero bytes.
        receiver.method("POST", new BufferedRequestBody(ByteString.EMPTY, null));
        return UnitValue.INSTANCE;
    }
}
