// Stand-in for the Facebook SDK login client's sign-in method (one way of asking for a token):
// its client, its extras and their parcel form; only what the project's copies call.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AuthHandler implements Parcelable {
    public AuthClient client;
    /** Values kept with the attempt (the e2e id), written to the parcel. */
    public Map<String, String> extras;

    public AuthHandler(AuthClient client) {
        this.client = client;
    }

    public AuthHandler(Parcel parcel) {
        this.extras = ParcelHelper.readMap(parcel);
    }

    public abstract String getProviderName();

    public boolean allowsSingleSignOn() {
        return false;
    }

    /** Starts the attempt; gives how many intents were tried before one started, 0 for none. */
    public abstract int launchIntents(AuthClient.Request request);

    public void putExtra(String key, String value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
    }

    /** The state sent with the attempt: this method's name and the request's nonce, as JSON. */
    public String encodeState(String nonce) {
        JSONObject state = new JSONObject();
        try {
            state.put("method", getProviderName());
            state.put("nonce", nonce);
        } catch (JSONException e) {
            throw new BaseException(e);
        }
        return state.toString();
    }
}
