/*
 * Fills an HTTP request builder with a POST that asks for an email token. The URL comes from
 * TaxiUtils, and the body is the email wrapped in EmailTokenRequest and serialized to JSON with
 * the app's serializer.
 */
package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;
import okhttp3.internal.Util;
import java.util.regex.Pattern;

public final class TokenRequestBuilder extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

    public final AppConfig appConfig;
    public final String email;

    @Override
    public Object invoke(Object o) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) o;
        builder.url = TaxiUtils.buildApiUrl("settings/email/gettoken", 2);
        EmailTokenRequest request = new EmailTokenRequest(this.email);
        JsonConverter serializer = appConfig.serializer;
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        String json = serializer.toJson(request, new EmailTokenRequestType().type);
        Charset charset = Charsets.UTF_8;
        // A charset declared in the media type is used for encoding; otherwise UTF-8 is kept.
        if (mediaType != null) {
            Pattern typePattern = MediaType.PARAMETER_PATTERN;
            Charset declaredCharset = mediaType.charset(null);
            if (declaredCharset == null) {
                // No charset given: fall back to UTF-8 and say so in the media type.
                MediaType.Companion companion = MediaType.Companion;
                mediaType = MediaTypeUtils.appendParameter(mediaType, "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        // The JSON is encoded in the chosen charset, so the byte length may differ from the string
        // length.
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        // With offset 0 and a count equal to the array's own length, this bounds check covers the
        // whole array and cannot fail.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        // The body is built from the bytes, the possibly updated media type, the byte count and
        // offset 0.
        builder.method("POST", new ByteArrayRequestBody(bytes, mediaType, length, 0));
        return UnitValue.INSTANCE;
    }

    public TokenRequestBuilder(AppConfig appConfig, String email) {
        super(1);
        this.appConfig = appConfig;
        this.email = email;
    }
}
