/*
 * Configures a request builder as a POST to the profile/get API URL. The body is the JSON form of
 * a ProfileMd5Holder that wraps the PROFILE_HASH preference. The body is encoded with the charset
 * of the JSON media type, or with UTF-8 and an added charset parameter when the type names none.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class ProfileFetchRequest extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

    public final ProfileStore profileService;

    @Override
    public final Object invoke(final Object p1) {

        HttpRequest.HttpRequestBuilder r = (HttpRequest.HttpRequestBuilder) p1;

        r.url = TaxiUtils.buildApiUrl("profile/get", 2);
        // When no hash is stored, the holder receives null.
        ProfileMd5Holder tx = new ProfileMd5Holder(this.profileService.preferences.getString("PROFILE_HASH", null));

        JsonConverter serializer = this.profileService.serializer;
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        String s = serializer.toJson(tx, new ProfileMd5HolderType().type);

        Charset bodyCharset = Charsets.UTF_8;
        // With no media type, the body is encoded as UTF-8 and sent without a content type.
        if (mediaType != null) {
            final Pattern typePattern = MediaType.TYPE_PATTERN;
            final Charset charset = mediaType.charset((Charset) null);
            // When no charset is given, "; charset=utf-8" is appended so the declared type matches
            // the UTF-8 bytes written below.
            if (charset == null) {
                final MediaType.Companion companion = MediaType.Companion;
                mediaType = TextUtils2.withCharset(mediaType, "; charset=utf-8");
            } else {
                bodyCharset = charset;
            }
        }
        byte[] bodyBytes = s.getBytes(bodyCharset);

        int offset = 0;
        int byteCount = bodyBytes.length;
        // With offset 0 and the full array length as the count, this check passes for any body,
        // including an empty one.
        Util.checkOffsetAndCount(bodyBytes.length, offset, byteCount);

        r.method("POST", new ByteArrayRequestBody(bodyBytes, mediaType, byteCount, offset));

        return UnitValue.INSTANCE;
    }

    public ProfileFetchRequest(final ProfileStore profileService) {
        super(1);
        this.profileService = profileService;
    }

}
