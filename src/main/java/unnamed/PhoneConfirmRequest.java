/*
 * Fills in an HTTP request builder that confirms a phone number with a code. It sets the API URL
 * and serializes a VerifyCodeRequest, holding the cleaned phone number and the code, to JSON. The
 * JSON is then sent as a POST body. The body is encoded in the JSON media type's declared charset,
 * or in UTF-8 when none is declared.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class PhoneConfirmRequest extends LambdaBase implements UnaryFunction<HttpRequest.Builder, UnitValue> {
    public final String confirmCode;
    public final String phoneNumber;
    public final ProfileStore store;

    @Override
    public Object invoke(Object p1) {
        HttpRequest.Builder receiver = (HttpRequest.Builder) p1;
        receiver.url = TaxiUtils.buildApiUrl("profile/sberbank_online/phone/confirm", 3);
        VerifyCodeRequest body = new VerifyCodeRequest(ProfileStore.stripNonDigits(this.store, this.phoneNumber), this.confirmCode);
        ProfileStore profileStore = this.store;
        JsonConverter serializer = profileStore.serializer;
        MediaType JSON_MEDIA_TYPE = JsonBodyParser.JSON_MEDIA_TYPE;
        String asJson = serializer.toJson(body, new VerifyCodeRequestType().type);
        Charset charset = TextCharsets.UTF_8;
        if (JSON_MEDIA_TYPE != null) {
            Pattern pattern = MediaType.PATTERN;
            Charset declaredCharset = JSON_MEDIA_TYPE.charset(null);
            // With no declared charset, the bytes stay UTF-8 and the media type is rebuilt through
            // withCharset with "; charset=utf-8", so the type matches the encoding.
            if (declaredCharset == null) {
                MediaType.Companion companion = MediaType.Companion;
                JSON_MEDIA_TYPE = TextUtils2.withCharset(JSON_MEDIA_TYPE, "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        // The whole array is sent: offset 0 and a count equal to the array length, which
        // checkOffsetAndCount accepts.
        byte[] bytes = asJson.getBytes(charset);
        int length = bytes.length;
        okhttp3.internal.Util.checkOffsetAndCount(bytes.length, 0, length);
        // The builder is changed in place; the returned UnitValue carries no data.
        receiver.method("POST", new ByteBody(bytes, JSON_MEDIA_TYPE, length, 0));
        return UnitValue.INSTANCE;
    }

    public PhoneConfirmRequest(ProfileStore profileStore, String str, String str2) {
        super(1);
        this.store = profileStore;
        this.phoneNumber = str;
        this.confirmCode = str2;
    }
}
