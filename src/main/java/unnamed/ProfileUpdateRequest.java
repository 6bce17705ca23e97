/*
 * Fills in an HTTP request builder to update the client profile. It points the request at the
 * profile/client/update API path, turns the stored body string into JSON with the profile store's
 * serializer, and sets a POST with the encoded bytes.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;
import kotlin.Unit;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class ProfileUpdateRequest extends Lambda implements Function1<HttpRequest.Builder, Unit> {
    public final ProfileStore profileStore;
    public final String body;

    public ProfileUpdateRequest(ProfileStore profileStore, String str) {
        super(1);
        this.profileStore = profileStore;
        this.body = str;
    }

    @Override
    public Object invoke(Object o) {
        HttpRequest.Builder builder = (HttpRequest.Builder) o;
        builder.url = TaxiUtils.buildApiUrl("profile/client/update", 2);
        ProfileUpdateBody updateBody = new ProfileUpdateBody(this.body);
        JsonConverter serializer = this.profileStore.serializer;
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        String json = serializer.toJson(updateBody, new ProfileUpdateTypeToken().type);
        // UTF-8 is the default, and a charset declared on the media type takes its place.
        Charset charset = Charsets.UTF_8;
        if (mediaType != null) {
            Pattern pattern = MediaType.TYPE_PATTERN;
            Charset declaredCharset = mediaType.charset(null);
            // When the JSON media type declares no charset, '; charset=utf-8' is added so the
            // header matches the UTF-8 bytes.
            if (declaredCharset == null) {
                MediaType.Companion companion = MediaType.Companion;
                mediaType = TextUtils2.withCharset(mediaType, "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        // Checks offset 0 and the full length against the array before the body is built.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        // The body covers the whole array, starting at offset 0 with the full length.
        builder.method("POST", new ByteArrayRequestBody(bytes, mediaType, length, 0));
        return Unit.INSTANCE;
    }
}
