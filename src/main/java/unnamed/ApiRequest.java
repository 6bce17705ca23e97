package unnamed;

/**
 * A Graph API request of the Facebook SDK copies; the app sends none.
 */
public final class ApiRequest {
    private ApiRequest() {
    }

    /** Gets the response of a request (PhotoStagingCallback). */
    public interface ResultCallback {
        void onResult(LoginResult result);
    }
}
