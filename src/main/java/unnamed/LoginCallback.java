/*
 * Handles the result of a login poll for its fragment. A cancelled fragment ignores the result. An
 * error code chooses between showing a dialog, polling again, cancelling or reporting the error. A
 * success passes the token data to LoginFragment.handleLogin.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginCallback implements ApiRequest.ResultCallback {

    public final LoginFragment owner;

    public LoginCallback(LoginFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(LoginResult result) {
        // Checked first, so nothing on the fragment is touched after cancellation.
        if (owner.cancelled.get()) {
            return;
        }

        ErrorInfo errorInfo = result.error;
        if (errorInfo != null) {
            switch (errorInfo.code) {
                // The pending request's token is logged only if a request exists; without a config
                // the flow cancels instead of showing a dialog.
                case 1349152:
                    if (this.owner.pendingRequest != null) {
                        SessionLogger.log(this.owner.pendingRequest.token);
                    }

                    if (this.owner.config != null) {
                        this.owner.showDialog(this.owner.config);
                    } else {
                        this.owner.onCancel();
                    }
                    break;

                // Authorization pending or slow down: no token yet, so the next poll is scheduled.
                case 1349172:
                case 1349174:
                    this.owner.schedulePoll();
                    break;

                case 1349173:
                    this.owner.onCancel();
                    break;

                // Any other code reports the exception carried by the error.
                default:
                    this.owner.onError(errorInfo.exception);
                    break;
            }
        } else {
            try {
                JSONObject data = result.data;
                // access_token and expires_in are required, and getString or getLong throws
                // JSONException when either is missing; data_access_expiration_time falls back to
                // 0 through optLong.
                LoginFragment.handleLogin(this.owner, data.getString("access_token"), data.getLong("expires_in"), data.optLong("data_access_expiration_time"));
            } catch (JSONException e) {
                this.owner.onError(new BaseException(e));
            }
        }
    }
}
