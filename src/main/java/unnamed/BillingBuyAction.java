/*
 * Fills an HTTP request builder as a POST that buys a billing session. The JSON body holds the
 * session id and the start instant of its range, formatted with DatePattern.ISO_FORMAT. The text
 * is encoded in the media type's declared charset, or in UTF-8 after ";charset=utf-8" is added to
 * a type that declares none.
 */
package unnamed;
import org.threeten.bp.Instant;

import kotlin.text.Charsets;

import okhttp3.internal.Util;
import kotlin.Unit;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.regex.Pattern;

public final class BillingBuyAction extends Lambda implements Function1<HttpRequest.Builder, Unit> {
    public final Analytics2 billingApi;
    public final ImageMetrics.ShiftItem sessionParams;
    public BillingBuyAction(Analytics2 billingApi, ImageMetrics.ShiftItem sessionParams) {
        super(1);
        this.billingApi = billingApi;
        this.sessionParams = sessionParams;
    }
    @Override
    public Object invoke(Object o) {
        HttpRequest.Builder request = (HttpRequest.Builder) o;
        ImageMetrics.ShiftItem sessionParams = this.sessionParams;
        int localNum = sessionParams.id;
        Analytics2 billingApi = this.billingApi;
        // The session's range start is turned into an Instant and formatted below into the body's
        // date string.
        Instant day = sessionParams.range.getStart().toInstant();
        Objects.requireNonNull(billingApi);
        String today = DatePattern.ISO_FORMAT.format(day);
        BuyRequest body = new BuyRequest(localNum, today);
        // Yields a path such as "billing/sessions/42/buy" when the body's id is 42.
        request.url = TaxiUtils.buildApiUrl(TextUtils2.newBuilder("billing/sessions/").append(body.getId()).append("/buy").toString(), 3);
        JsonConverter converter = billingApi.profiles.serializer;
        MediaType type = JsonBodyParser.JSON_MEDIA_TYPE;
        String json = converter.toJson(body, new SessionRequestType().type);
        Charset charset = Charsets.UTF_8;
        // A declared charset wins, so the bytes always match the charset named in the request's
        // media type.
        if (type != null) {
            Pattern pattern = MediaType.TYPE_PATTERN;
            Charset declaredCharset = type.charset(null);
            if (declaredCharset == null) {
                MediaType.Companion companion = MediaType.Companion;
                type = TextUtils2.withCharset(type, "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }

        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        // The offset is 0 and the count is the array's own length, so this check always passes.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        request.method("POST", new RequestBody(bytes, type, length, 0));
        return Unit.INSTANCE;
    }
}
