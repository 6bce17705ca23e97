/*
 * Configures an HTTP request builder for the auth/confirm endpoint. It sets the URL and normalizes
 * the email into a login. It then serializes a ConfirmRequest with the session's JSON converter
 * and attaches the bytes as a POST body. The charset comes from the JSON media type. When that
 * type declares no charset, UTF-8 is used and a charset parameter is appended, so the header
 * matches the encoded bytes.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.regex.Pattern;

public final class ConfirmRequestBuilder extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

    public final AuthSession service;
    public final String email;
    public final String code;

    public ConfirmRequestBuilder(AuthSession gWrapper, String str, String str2) {
        super(1);
        this.service = gWrapper;
        this.email = str;
        this.code = str2;
    }

    @Override
    public Object invoke(Object obj) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) obj;
        builder.url = TaxiUtils.buildApiUrl("auth/confirm", 2);
        AuthSession session = this.service;
        String email = this.email;
        // A missing session fails here with NullPointerException before any body is built.
        Objects.requireNonNull(session);
        String login = AuthSession.Companion.normalizeLogin(email, "");
        String code = this.code;
        ConfirmRequest request = new ConfirmRequest(login, code);
        JsonConverter serializer = this.service.serializer;
        MediaType contentType = JsonBodyParser.JSON_MEDIA_TYPE;
        String json = serializer.toJson(request, new ConfirmRequestType().type);
        Charset charset = Charsets.UTF_8;
        // If the media type declares a charset, that charset wins over the UTF-8 default. If it
        // declares none, the type is rewritten to say utf-8, which matches the default.
        if (contentType != null) {
            Pattern pattern = MediaType.TYPE_SUBTYPE;
            Charset declared = contentType.charset(null);
            if (declared == null) {
                MediaType.Companion companion = MediaType.Companion;
                contentType = MediaTypeUtils.appendParameter(contentType, "; charset=utf-8");
            } else {
                charset = declared;
            }
        }
        // Encoding runs only after the charset is settled, so the bytes always match what the
        // content type advertises.
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        // Offset 0 with a count equal to the array length always passes, so the body covers the
        // whole array.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        builder.method("POST", new ByteArrayBody(bytes, contentType, length, 0));
        return UnitValue.INSTANCE;
    }
}
