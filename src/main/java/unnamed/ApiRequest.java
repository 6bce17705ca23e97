package unnamed;

/**
 * A Graph API request of the Facebook SDK copies; the app sends none.
 */
public final class ApiRequest {
    /** The tag the SDK copies log requests under. */
    public static final String TAG = ApiRequest.class.getSimpleName();

    private ApiRequest() {
    }

    /** Gets the response of a request (PhotoStagingCallback). */
    public interface ResultCallback {
        void onResult(LoginResult result);
    }

    /** Gets the response of the user's profile request (SmartLoginHandler). */
    public interface ProfileCallback {
        void onCompleted(ProfileResult result);
    }
}
