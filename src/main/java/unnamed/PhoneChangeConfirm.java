/*
 * Configures an HTTP request builder to confirm a phone change: it targets the
 * phone_change/confirm API path, serializes the cleaned code plus the endpoint as JSON, and
 * attaches them as a POST body.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class PhoneChangeConfirm extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

    public final AppConfig config;
    public final String code;
    public final String endpoint;

    public PhoneChangeConfirm(AppConfig config, String code, String endpoint) {
        super(1);
        this.config = config;
        this.code = code;
        this.endpoint = endpoint;
    }

    @Override
    public Object invoke(Object obj) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) obj;
        okhttp3.HttpUrl fullUrl = TaxiUtils.buildApiUrl("phone_change/confirm", 2);
        builder.url = fullUrl;
        VerifyCodeRequest request = new VerifyCodeRequest(AppConfig.stripNonDigits(this.config, this.code), this.endpoint);
        JsonConverter serializer = this.config.serializer;
        MediaType noCharset = JsonBodyParser.JSON_MEDIA_TYPE;
        String requestBody = serializer.toJson(request, new VerifyCodeRequestType().type);
        String str = requestBody;
        MediaType contentType = noCharset;
        Charset utf8 = Charsets.UTF_8;
        // When the JSON media type declares no charset, the body is encoded as UTF-8 and the
        // content type gets "; charset=utf-8" appended; otherwise the declared charset is used for
        // encoding and the type is kept.
        if (noCharset != null) {
            Pattern pattern = MediaType.TYPE_SUBTYPE;
            Charset charset = noCharset.charset(null);
            if (charset == null) {
                MediaType.Companion companion = MediaType.Companion;
                contentType = TextUtils2.withCharset(noCharset, "; charset=utf-8");
            } else {
                utf8 = charset;
            }
        }
        byte[] bytes = str.getBytes(utf8);
        int i = bytes.length;
        Util.checkOffsetAndCount(bytes.length, 0, i);
        // The body spans the whole byte array, with offset 0 and length equal to the array size,
        // which is why the offset check above passes.
        ByteArrayRequestBody requestBody2 = new ByteArrayRequestBody(bytes, contentType, i, 0);
        builder.method("POST", requestBody2);
        return UnitValue.INSTANCE;
    }
}
