/*
 * Fills an HTTP request builder with a POST to the "order/client/message" API URL. The body is the
 * JSON of the order type and message, encoded as UTF-8 unless the JSON media type names another
 * charset.
 */
package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public final class OrderMessageSender extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final BookingRepository client;
    public final int orderType;
    public final String orderMessage;

    public OrderMessageSender(BookingRepository repository, int orderType, String message) {
        super(1);
        this.client = repository;
        this.orderType = orderType;
        this.orderMessage = message;
    }

    @Override
    public final Object invoke(Object obj) {
        HttpRequest.HttpRequestBuilder httpRequestBuilder = (HttpRequest.HttpRequestBuilder) obj;
        httpRequestBuilder.url = TaxiUtils.buildApiUrl("order/client/message", 3);
        String json = this.client.jsonSerializer.toJson(new OrderMessageBody(this.orderType, this.orderMessage), new SessionAdapter().getType());
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        Charset forName = Charsets.UTF_8;
        // If the media type has no charset, "; charset=utf-8" is appended and UTF-8 is used; if it
        // names one, that charset encodes the bytes. A null media type leaves UTF-8 with no
        // content type.
        if (mediaType != null) {
            Charset charset = mediaType.charset(null);
            if (charset == null) {
                mediaType = MediaTypeUtils.appendParameter(mediaType, "; charset=utf-8");
            } else {
                forName = charset;
            }
        }
        byte[] bytes = json.getBytes(forName);
        int length = bytes.length;
        // The checked range is the whole array, offset 0 to its full length.
        okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
        httpRequestBuilder.setBody("POST", new RequestBody(bytes, mediaType, length, 0));
        return UnitValue.INSTANCE;
    }
}
