/*
 * Fills an HTTP request builder with a POST to the bidding/declinebet API path, whose body is the
 * bid id and the bid id list serialized as JSON. The body is encoded with the charset that the
 * JSON media type declares, or with the default one if it declares none.
 */
package unnamed;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.List;

public final class DeclineBetRequestBuilder extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

    public final BookingRepository converter;

    public final int bidId;

    public final List bidIds;

    @Override
    public Object invoke(Object obj) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) obj;
        // The version argument 3 is passed to buildApiUrl as given.
        builder.url = TaxiUtils.buildApiUrl("bidding/declinebet", 3);
        DeclineBetRequest request = new DeclineBetRequest(bidId, this.bidIds);
        JsonConverter convertToJson = this.converter.jsonSerializer;
        MediaType type = JsonBodyParser.JSON_MEDIA_TYPE;
        String content = convertToJson.toJson(request, new DeclineBetRequestTypeToken().type);
        Charset charset = TextCharsets.DEFAULT_CHARSET;
        if (type != null) {
            Charset declaredCharset = type.charset(null);
            if (declaredCharset == null) {
                // No charset declared: keep the default one and add it to the content type
                type = MediaTypeUtils.appendParameter(type, "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        // The whole array is the body, so offset 0 with a count equal to its length always passes
        // the bounds check below.
        byte[] bytes = content.getBytes(charset);
        int length = bytes.length;
        Util.checkOffsetAndCount(bytes.length, 0, length);
        // The body gets the bytes, the media type that may have gained a charset parameter, the
        // byte length and offset 0.
        builder.method("POST", new ByteArrayBody(bytes, type, length, 0));
        return UnitValue.INSTANCE;
    }

    public DeclineBetRequestBuilder(BookingRepository converter, int bidId, List bidIds) {
        super(1);
        this.converter = converter;
        this.bidId = bidId;
        this.bidIds = bidIds;
    }
}
