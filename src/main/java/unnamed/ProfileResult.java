package unnamed;

import org.json.JSONObject;

/**
 * The response to the user's profile request (ApiRequest.ProfileCallback): the JSON it returned,
 * or the error it failed with.
 */
public final class ProfileResult {
    public final JSONObject json;
    public final ErrorInfo error;

    public ProfileResult(JSONObject json, ErrorInfo error) {
        this.json = json;
        this.error = error;
    }
}
