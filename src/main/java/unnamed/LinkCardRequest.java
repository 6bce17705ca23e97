/*
 * Builds the request that sets the client's profile photo: invoke fills the given builder with the
 * versioned URL and a POST whose body is the JSON object carrying photoId, encoded under the JSON
 * media type's charset.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * LinkCardMapper's request: POST profile/client/update (v2) with the profile's photo:
 * {"photo_id"} (null for a removed photo). A new name goes through ProfileUpdateRequest.
 */
public final class LinkCardRequest extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final ProfileStore store;
    public final String photoId;

    public LinkCardRequest(ProfileStore store, String photoId) {
        super(1);
        this.store = store;
        this.photoId = photoId;
    }

    @Override
    public Object invoke(Object request) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) request;
        // The second argument picks the API version, here 2.
        builder.url = TaxiUtils.buildApiUrl("profile/client/update", 2);
        JsonObject body = new JsonObject();
        body.addProperty("photo_id", photoId);
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        Charset charset = Charsets.UTF_8;
        // If the media type names no charset, "; charset=utf-8" is appended to it and the body is
        // encoded as UTF-8. If it names one, that charset encodes the body, so the bytes always
        // match the declared type.
        if (mediaType != null) {
            Charset declared = mediaType.charset(null);
            if (declared == null) {
                mediaType = MediaTypeUtils.appendParameter(mediaType, "; charset=utf-8");
            } else {
                charset = declared;
            }
        }
        byte[] bytes = body.toString().getBytes(charset);
        // The body's length is the encoded byte count, not the string length.
        builder.method("POST", new ByteArrayRequestBody(bytes, mediaType, bytes.length, 0));
        return UnitValue.INSTANCE;
    }
}
