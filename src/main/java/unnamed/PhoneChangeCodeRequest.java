/*
 * Builds the POST request that asks for a phone-change code. It sets the API URL and serializes
 * the endpoint code and the digits-only phone number to JSON with the session's serializer. The
 * encoded bytes become the request body.
 */
package unnamed;

import okhttp3.internal.Util;

import java.nio.charset.Charset;

public final class PhoneChangeCodeRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

    public final ProfileStore session;
    public final ContactChannel endpoint;
    public final String phoneNumber;


    @Override
    public Object invoke(Object obj) {
        HttpRequest.HttpRequestBuilder requestBuilder = (HttpRequest.HttpRequestBuilder) obj;

        requestBuilder.url = TaxiUtils.buildApiUrl("phone_change/get_code", 2);
        PhoneAuthRequest jsonRequestBody = new PhoneAuthRequest(this.endpoint.code, ProfileStore.stripNonDigits(this.session, this.phoneNumber));
        MediaType contentType = JsonBodyParser.JSON_MEDIA_TYPE;
        String json = this.session.serializer.toJson(jsonRequestBody, new PhoneAuthRequestType().type);
        Charset charset = TextCharsets.UTF_8;
        // If the media type names a charset, the JSON is encoded with it. Otherwise UTF-8 is used,
        // and charset=utf-8 is added to the media type so the header matches the bytes.
        if (contentType != null) {
            Charset declaredCharset = contentType.charset(null);
            if (declaredCharset == null) {
                contentType = TextUtils2.withCharset(contentType, "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        // Checks offset 0 and a count of the whole array before wrapping it, so the body covers
        // every byte of the JSON.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        requestBuilder.method("POST", new ByteArrayBody(bytes, contentType, length, 0));

        return UnitValue.INSTANCE;
    }

    public PhoneChangeCodeRequest(ProfileStore session, ContactChannel endpoint, String phoneNumber) {
        super(1);
        this.session = session;
        this.endpoint = endpoint;
        this.phoneNumber = phoneNumber;
    }
}
