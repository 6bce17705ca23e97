/*
 * Fills an HTTP request builder for promo activation. It targets the promo/activate API path and
 * serializes the body string, wrapped in an ErrorBody, to JSON. The result is attached as a POST
 * body whose charset follows the JSON media type, with UTF-8 added when the type declares none.
 */
package unnamed;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class PromoActivateRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final ProfileStore api;
    public final String body;

    public PromoActivateRequest(ProfileStore api, String body) {
        super(1);
        this.api = api;
        this.body = body;
    }

    @Override
    public Object invoke(Object request) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) request;
        builder.url = TaxiUtils.buildApiUrl("promo/activate", 2);
        ErrorBody errorBody = new ErrorBody(this.body);
        JsonConverter json = this.api.serializer;
        MediaType contentType = JsonBodyParser.JSON_MEDIA_TYPE;
        String content = json.toJson(errorBody, new ErrorBodyTypeToken().type);
        Charset charset = TextCharsets.UTF_8;
        // When the media type names a charset, the bytes are encoded with it. Otherwise UTF-8 is
        // used and the type is extended to say so, keeping the header and the bytes consistent.
        if (contentType != null) {
            Pattern pattern = MediaType.PATTERN;
            Charset declaredCharset = contentType.charset(null);
            if (declaredCharset == null) {
                MediaType.Companion companion = MediaType.Companion;
                contentType = MediaTypeUtils.appendParameter(contentType, "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        byte[] bytes = content.getBytes(charset);
        int length = bytes.length;
        // Offset 0 with the full length always passes this check; the body spans the whole array.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        builder.method("POST", new ByteArrayBody(bytes, contentType, length, 0));
        return UnitValue.INSTANCE;
    }
}
