package unnamed;

import android.content.SharedPreferences;

/**
 * The signed-in user's profile store: the callers' other name for AppConfig. The app creates this
 * one instance, so code that holds it as AppConfig or as ProfileStore shares the same profile.
 */
public final class ProfileStore extends AppConfig {
    public ProfileStore(SharedPreferences preferences, OrderRepository projectRepository, AssetUploader networkClient, HttpCall.Factory http, JsonConverter serializer) {
        super(preferences, projectRepository, networkClient, http, serializer);
    }
}
