/*
 * Fills an HTTP request builder with a POST to "acquiring/cards/<cardNumber>/replenish/driver",
 * whose JSON body carries only the amount. The session's config serves as the JSON converter. The
 * body is encoded in the charset declared by the JSON media type, or in UTF-8 with that charset
 * added to the type when none is declared.
 */
package unnamed;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class CardReplenishRequest extends LambdaBase implements Func1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final ClientSession service;
    public final String cardNumber;
    public final int amount;

    public CardReplenishRequest(ClientSession clientSession, String str, int i) {
        super(1);
        this.service = clientSession;
        this.cardNumber = str;
        this.amount = i;
    }

    @Override
    public Object invoke(Object o) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) o;
        // The card number goes into the path as given; for example "1234" yields
        // "acquiring/cards/1234/replenish/driver" before buildUrl is applied.
        builder.url = TaxiUtils.buildUrl(TextUtils2.newBuilder("acquiring/cards/").append(this.cardNumber).append("/replenish/driver").toString(), 3);
        VendorRequest body = new VendorRequest(this.amount);
        JsonConverter jsonMapper = this.service.config;
        MediaType contentType = JsonBodyParser.JSON_MEDIA_TYPE;
        String json = jsonMapper.toJson(body, new ReplenishRequestTypeToken().type);
        Charset charset = TextCharsets.UTF_8;
        // A declared charset wins over the UTF-8 default; without one, "; charset=utf-8" is
        // appended so the header describes the bytes produced below.
        if (contentType != null) {
            Pattern headerPattern = MediaType.headerPattern;
            Charset declaredCharset = contentType.charset(null);
            if (declaredCharset == null) {
                MediaType.Companion companion = MediaType.companion;
                contentType = TextUtils2.withCharset(contentType, "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        Util.checkOffsetAndCount(bytes.length, 0, length);
        // The bytes are sent whole: the count is the full array length and the offset is 0.
        builder.method("POST", new ByteArrayBody(bytes, contentType, length, 0));
        return UnitValue.INSTANCE;
    }
}
