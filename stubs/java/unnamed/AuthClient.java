// Stand-in for the Facebook SDK's login client: the fragment that hosts the sign-in and the
// request it runs; only what the project's copies call.
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthClient {
    /** Starts the sign-in activities and gets their results. */
    public final Fragment fragment;

    public AuthClient(Fragment fragment) {
        this.fragment = fragment;
    }

    public FragmentActivity getActivity() {
        return fragment.getActivity();
    }

    /** The id that follows one attempt end to end: the time it began, as JSON. */
    public static String createE2eId() {
        JSONObject e2e = new JSONObject();
        try {
            e2e.put("init_ts", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new BaseException(e);
        }
        return e2e.toString();
    }

    /** What a sign-in asks for. */
    public static class Request {
        public final AuthBehavior behavior;
        public final String appId;
        public final Set<String> permissions;
        public final AuthType authType;
        public final String nonce;
        public final String state;
        public final boolean retry;

        public Request(AuthBehavior behavior, String appId, Set<String> permissions, AuthType authType, String nonce,
                String state, boolean retry) {
            this.behavior = behavior;
            this.appId = appId;
            this.permissions = permissions;
            this.authType = authType;
            this.nonce = nonce;
            this.state = state;
            this.retry = retry;
        }

        /** True when this request asks again after a refusal. */
        public boolean isRetry() {
            return retry;
        }
    }
}
