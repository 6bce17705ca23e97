// Stand-in for the Facebook SDK's device-login dialog: it would show a code to enter on another
// device and poll Facebook's server for the token. That server can't be reached here, so every
// login it starts ends failed or cancelled; only what the project's copies call.
package unnamed;

import androidx.fragment.app.DialogFragment;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoginFragment extends DialogFragment {
    public final AtomicBoolean cancelled = new AtomicBoolean();
    /** The device code being polled for. */
    public DeviceRequest pendingRequest;
    /** The device code the dialog shows. */
    public DeviceRequest session;
    /** The request the dialog was opened for. */
    public AuthClient.Request config;
    /** Whether the "continue as" question was asked. */
    public boolean confirmShown;
    /** The error the login ended with; null while it runs, or when it was cancelled or closed. */
    public Exception error;
    /** The Facebook user the login ended with (finishLogin). */
    public String userId;
    public boolean finished;
    /** Polls scheduled for the token; with no server here none is sent. */
    public int polls;

    /** Asks Facebook's server for a device code for the request; with no server that fails. */
    public void showDialog(AuthClient.Request request) {
        this.config = request;
        onError(new BaseException("Facebook's server can't be reached"));
    }

    public void onCancel() {
        cancelled.set(true);
        finish();
    }

    /** The user hasn't approved yet: the token is asked for again after the interval. */
    public void schedulePoll() {
        polls++;
    }

    public void onError(Exception e) {
        this.error = e;
        finish();
    }

    public void handleError(Exception e) {
        onError(e);
    }

    /**
     * Got a token: asks Facebook's server for the user's profile (id, permissions, name) and
     * hands the answer to SmartLoginHandler; with no server the answer is an error.
     */
    public static void handleLogin(LoginFragment fragment, String accessToken, long expiresIn, long dataAccessExpirationTime) {
        Date expires = expiresIn == 0 ? null : new Date(System.currentTimeMillis() + expiresIn * 1000L);
        Date dataAccessExpires = dataAccessExpirationTime == 0 ? null : new Date(dataAccessExpirationTime * 1000L);
        new SmartLoginHandler(fragment, null, expires, dataAccessExpires)
                .onCompleted(new ProfileResult(null, new ErrorInfo(-1, "Facebook's server can't be reached")));
    }

    /** Ends the login for the user with the permissions the profile gave. */
    public static void finishLogin(LoginFragment fragment, String userId, ProfileParser.ProfileInfo profile, String authType,
            Date expires, Date dataAccessExpires) {
        fragment.userId = userId;
        fragment.finish();
    }

    private void finish() {
        finished = true;
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /** A device code and where it is entered. */
    public static final class DeviceRequest {
        public final String token;
        public final String endpoint;

        public DeviceRequest(String token, String endpoint) {
            this.token = token;
            this.endpoint = endpoint;
        }
    }
}
