/*
 * Configures an HTTP request that cancels a booking. It points the builder at the
 * "order/client/cancel" endpoint, serialises the two ids and the reason as a CancelRequestDto to
 * JSON, encodes the JSON and sets it as a POST body.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class CancelBookingConfigurer extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

    public final BookingRepository repository;
    public final int firstId;
    public final int secondId;
    public final String reason;

    public CancelBookingConfigurer(BookingRepository repository, int i, int j, String text) {
        super(1);
        this.repository = repository;
        this.firstId = i;
        this.secondId = j;
        this.reason = text;
    }

    @Override
    public Object invoke(Object requestBuilder) {
        HttpRequest.HttpRequestBuilder httpRequestBuilder = (HttpRequest.HttpRequestBuilder)requestBuilder;
        httpRequestBuilder.url = TaxiUtils.buildApiUrl("order/client/cancel", 3);
        CancelRequestDto cancelRequestDto = new CancelRequestDto(firstId, secondId, reason);

        JsonConverter gson = this.repository.jsonSerializer;
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        // Serialised with the repository's JsonConverter using the type from DtoTypeToken.
        String jsonString = gson.toJson(cancelRequestDto, new DtoTypeToken().type);

        Charset charset = Charsets.UTF_8;
        // If the JSON media type declares a charset, the body is encoded with that charset.
        // Otherwise UTF-8 is used and "; charset=utf-8" is added to the media type, so the header
        // matches the bytes.
        if (mediaType != null) {
            Pattern pattern = MediaType.TYPE_SUBTYPE;
            Charset parsedCharset = mediaType.charset(null);
            if (parsedCharset == null) {
                MediaType.Companion mediaTypeCompanion = MediaType.Companion;
                mediaType = TextUtils2.withCharset(mediaType, "; charset=utf-8");
            } else {
                charset = parsedCharset;
            }
        }
        byte[] charArray = jsonString.getBytes(charset);
        int charArrayLength = charArray.length;
        // Offset 0 with a count equal to the array length always passes this check on the range
        // the RequestBody constructor receives.
        Util.checkOffsetAndCount(charArray.length, 0, charArrayLength);
        RequestBody requestBody = new RequestBody(charArray, mediaType, charArrayLength, 0);
        
        httpRequestBuilder.method("POST", requestBody);
        return UnitValue.INSTANCE;
    }
}
