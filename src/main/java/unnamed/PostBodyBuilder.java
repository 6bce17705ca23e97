/*
 * Fills an HTTP request builder for a price change. It sets the API URL, serializes the two range
 * bounds as a PriceRequest to JSON with the provider's serializer, and attaches the bytes as a
 * POST body. The body encoding follows the charset declared by the JSON media type and otherwise
 * falls back to UTF-8.
 */
package unnamed;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class PostBodyBuilder extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final BookingRepository provider;

    public final int rangeStart;

    public final int rangeEnd;

    @Override
    public Object invoke(Object obj) {
        HttpRequest.HttpRequestBuilder it = (HttpRequest.HttpRequestBuilder) obj;
        it.url = TaxiUtils.buildApiUrl("order/price/change", 3);

        PriceRequest request = new PriceRequest(rangeStart, rangeEnd);

        JsonConverter jsonSerializer = provider.jsonSerializer;
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        String json = jsonSerializer.toJson(request, new PriceChangeType().type);

        // UTF-8 stays in use when the media type is null or declares no charset.
        Charset bodyCharset = CharsetConstants.UTF_8;
        if (mediaType != null) {
            Pattern pattern = MediaType.PATTERN;
            Charset charset = mediaType.charset(null);
            // With no declared charset, the body is encoded as UTF-8, so "; charset=utf-8" is
            // appended to the media type to match. A declared charset is used for the encoding as
            // it is.
            if (charset == null) {
                MediaType.Companion companion = MediaType.Companion;
                mediaType = TextUtils2.withCharset(mediaType, "; charset=utf-8");
            } else {
                bodyCharset = charset;
            }
        }
        byte[] bytes = json.getBytes(bodyCharset);
        int byteCount = bytes.length;
        // Offset 0 with the full array length always passes this range check.
        Util.checkOffsetAndCount(bytes.length, 0, byteCount);
        // The body covers the whole array and uses the possibly updated media type.
        it.method("POST", new ByteArrayRequestBody(bytes, mediaType, byteCount, 0));
        return UnitValue.INSTANCE;
    }

    public PostBodyBuilder(BookingRepository provider, int rangeStart, int rangeEnd) {
        super(1);
        this.provider = provider;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }
}
