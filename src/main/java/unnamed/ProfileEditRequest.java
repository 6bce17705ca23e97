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
     * Saves one change of the profile editor, blocking (run it off the main thread): a picked
     * avatar file is first sent to storage/files (v4, type AVATAR) and its id goes to the update;
     * removeAvatar sends no file and a null photo id; a name goes as it is. Once the backend took
     * it, the stored profile keeps it and is reloaded. A refused answer throws AuthException.
     */
    public static UnitValue save(ProfileStore store, String name, String avatarPath, boolean removeAvatar) throws IOException {
        String photoId = null;
        String photoUrl = null;
        if (avatarPath != null) {
            AssetUploader uploader = store.networkClient;
            HttpResponse uploaded = execute(uploader.builder, new MultipartUploadAction(StorageFileType.AVATAR, avatarPath));
            UploadResult result = JsonBodyParser.parseBody(uploader.dispatcher, uploaded, new UploadResultType(), true);
            photoId = result.first();
            photoUrl = result.second();
        }
        boolean sendPhoto = avatarPath != null || removeAvatar;
        if (name != null) {
            execute(store.dispatcher, new ProfileUpdateRequest(store, name));
        }
        if (sendPhoto) {
            // The first commit's avatar link: LinkCardMapper sends the update with the photo id,
            // then SaveClientAvatar keeps id and url (a file the backend keeps without a URL is
            // shown from the picked copy).
            Flow<?> linked = (Flow<?>) new LinkCardMapper(store).invoke(new Pair<>(photoId, photoUrl != null ? photoUrl : avatarPath));
            LockHolder lockHolder = new LockHolder();
            CompleterCallback observer = new CompleterCallback(lockHolder, new LockHolder.Waiter(lockHolder.lock.newCondition()), NoValue.INSTANCE, null);
            linked.subscribe(observer);
            if (observer.first instanceof ThrowableHolder) {
                Throwable error = ((ThrowableHolder) observer.first).error;
                if (error instanceof RuntimeException) {
                    throw (RuntimeException) error;
                }
                throw error instanceof IOException ? (IOException) error : new IOException(error);
            }
        }
        if (name != null) {
            store.preferences.edit().putString("NICKNAME", name).apply();
        }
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
