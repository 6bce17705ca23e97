package unnamed;

import org.json.JSONObject;

/**
 * The response to an ApiRequest: the JSON it returned, or the error it failed with.
 */
public final class LoginResult {
    public final JSONObject data;
    public final ErrorInfo error;

    public LoginResult(JSONObject data, ErrorInfo error) {
        this.data = data;
        this.error = error;
    }
}
