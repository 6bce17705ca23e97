/*
 * Configures an HTTP request that POSTs the chosen payment method's code and token as JSON to the
 * order's payment-method endpoint.
 */
package unnamed;

import kotlin.text.Charsets;

import java.nio.charset.Charset;

public final class PaymentMethodRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final BookingRepository repository;
    public final int orderId;
    public final PaymentMethod session;

    public PaymentMethodRequest(BookingRepository repo, int orderId, PaymentMethod session) {
        super(1);
        this.repository = repo;
        this.orderId = orderId;
        this.session = session;
    }

    @Override
    public final Object invoke(Object obj) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) obj;
        // Example: orderId 42 gives the path "orders/42/payment/method", which goes to buildApiUrl
        // with code 3.
        builder.url = TextUtils2.buildRequest(TextUtils2.newBuilder("orders/"), this.orderId, "/payment/method", 3);
        PaymentInfo paymentInfo = new PaymentInfo(this.session.paymentMethod.code, this.session.getToken());
        JsonConverter jsonConverter = repository.jsonSerializer;
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        // Serialised by the repository's converter with the type held by a new TaskResultAdapter.
        String json = jsonConverter.toJson(paymentInfo, new TaskResultAdapter().type);
        Charset charset = Charsets.UTF_8;
        // A charset declared by the media type overrides the UTF-8 default for the body bytes.
        if (mediaType != null) {
            Charset mediaCharset = mediaType.charset(null);
            if (mediaCharset == null) {
                // no charset declared: keep UTF-8 and say so in the content type
                mediaType = TextUtils2.withCharset(mediaType, "; charset=utf-8");
            } else {
                charset = mediaCharset;
            }
        }
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        // Checks offset 0 and the full length against the array size before the bytes go into the
        // body.
        okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
        builder.method("POST", new RequestBody(bytes, mediaType, length, 0));
        return UnitValue.INSTANCE;
    }
}
