/*
 * Builds a booking-create POST request for one driver, as a function applied to an
 * HttpRequest.Builder. It points the builder at the "order/driver/booking/create" API path,
 * serializes a BookingCreateRequest holding the driver id to JSON through the repository's
 * serializer, and encodes that text. It then attaches the bytes as the POST body and returns Unit.
 */
package unnamed;
import kotlin.Unit;
import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class BookingRequestBuilder extends Lambda implements Function1<HttpRequest.Builder, Unit> {
    public final BookingRepository source;
    public final int driverId;

    public BookingRequestBuilder(BookingRepository bookingRepository, int driverId) {
        super(1);
        this.source = bookingRepository;
        this.driverId = driverId;
    }

    @Override
    public Object invoke(Object o) {
        HttpRequest.Builder builder = (HttpRequest.Builder) o;
        builder.url = TaxiUtils.buildApiUrl("order/driver/booking/create", 2);
        JsonConverter jsonSerializer = this.source.jsonSerializer;
        BookingCreateRequest bookingRequest = new BookingCreateRequest(this.driverId);
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        String json = jsonSerializer.toJson(bookingRequest, new BookingRequestTypeToken().type);
        Charset bodyCharset = Charsets.UTF_8;
        // A media type with its own charset makes the body use that charset. One without a charset
        // keeps the default UTF-8 and is passed to TextUtils2.withCharset with "; charset=utf-8"
        // appended, so the declared type matches the bytes sent.
        if (mediaType != null) {
            Pattern pattern = MediaType.TYPE_PATTERN;
            Charset charset = mediaType.charset(null);
            if (charset == null) {
                MediaType.Companion mediaTypeCompanion = MediaType.Companion;
                mediaType = TextUtils2.withCharset(mediaType, "; charset=utf-8");
            } else {
                bodyCharset = charset;
            }
        }
        byte[] bytes = json.getBytes(bodyCharset);
        int length = bytes.length;
        // Offset 0 and the full array length are checked against the array size before the body is
        // built from that range.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        // The body takes the whole array: its byte count is the array length and its offset is 0.
        builder.method("POST", new ByteArrayRequestBody(bytes, mediaType, length, 0));
        return Unit.INSTANCE;
    }
}
