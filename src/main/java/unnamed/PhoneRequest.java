/*
 * Fills in an HTTP request builder as a POST to the profile/sberbank_online/phone API path;
 * AppConfig.sendRequest creates it with a contact channel and a phone. The body is JSON holding
 * the channel's code and the phone reduced to digits. It is encoded in the charset the JSON media
 * type declares, or in UTF-8 with a charset parameter added when none is declared.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class PhoneRequest extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final AppConfig this$0;
    public final ContactChannel $mode;
    public final String $phone;

    public PhoneRequest(AppConfig appConfig, ContactChannel contactChannel, String str) {
        super(1);
        this.this$0 = appConfig;
        this.$mode = contactChannel;
        this.$phone = str;
    }

    @Override
    public Object invoke(Object request) {
        HttpRequest.HttpRequestBuilder receiver$0 = (HttpRequest.HttpRequestBuilder) request;
        receiver$0.url = TaxiUtils.buildApiUrl("profile/sberbank_online/phone", 3);
        // Only digits are sent, so a phone typed as "(12) 34-5" goes out as "12345".
        PhoneAuthRequest phoneDto = new PhoneAuthRequest(this.$mode.code, AppConfig.stripNonDigits(this.this$0, this.$phone));
        JsonConverter serializer = this.this$0.serializer;
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        String json = serializer.toJson(phoneDto, new PhoneAuthRequestType().type);
        Charset charset = Charsets.UTF_8;
        // A declared charset is used as is; without one the bytes are UTF-8 and the content type
        // gains "; charset=utf-8" so the two agree.
        if (mediaType != null) {
            Pattern parameterPattern = MediaType.PARAMETER_PATTERN;
            Charset declaredCharset = mediaType.charset(null);
            if (declaredCharset == null) {
                MediaType.Companion contentTypes = MediaType.Companion;
                mediaType = MediaTypeUtils.appendParameter(mediaType, "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        // Offset 0 with the full array length always fits, so this range check passes here.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        receiver$0.method("POST", new ByteArrayRequestBody(bytes, mediaType, length, 0));
        return UnitValue.INSTANCE;
    }
}
