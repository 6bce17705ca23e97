package unnamed;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

/**
 * POST profile/client/update (v2) with the profile's photo: {"photo_id"} (null for a removed
 * photo). A new name goes through the first commit's ProfileUpdateRequest.
 */
public final class ProfileEditRequest extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    public final String photoId;

    public ProfileEditRequest(String photoId) {
        super(1);
        this.photoId = photoId;
    }

    @Override
    public Object invoke(Object request) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder) request;
        builder.url = TaxiUtils.buildApiUrl("profile/client/update", 2);
        JsonObject body = new JsonObject();
        body.addProperty("photo_id", photoId);
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        Charset charset = Charsets.UTF_8;
        if (mediaType != null) {
            Charset declared = mediaType.charset(null);
            if (declared == null) {
                mediaType = MediaTypeUtils.appendParameter(mediaType, "; charset=utf-8");
            } else {
                charset = declared;
            }
        }
        byte[] bytes = body.toString().getBytes(charset);
        builder.method("POST", new ByteArrayRequestBody(bytes, mediaType, bytes.length, 0));
        return UnitValue.INSTANCE;
    }

    /**
     * Saves a new name from the profile editor, blocking (run it off the main thread): once the
     * backend took it, the stored profile keeps it and is reloaded. A refused answer throws
     * AuthException. A new photo goes through LinkCardMapper with this request.
     */
    public static UnitValue saveName(ProfileStore store, String name) throws IOException {
        execute(store.dispatcher, new ProfileUpdateRequest(store, name));
        store.preferences.edit().putString("NICKNAME", name).apply();
        store.loadProfile(false);
        return UnitValue.INSTANCE;
    }

    private static HttpResponse execute(HttpCall.Factory factory, Function1 configure) throws IOException {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        configure.invoke(builder);
        HttpResponse response = factory.newCall(builder.build()).execute();
        if (response.code < 200 || response.code > 299) {
            throw new AuthException(response);
        }
        return response;
    }
}
