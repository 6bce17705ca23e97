// Stand-in for the measurement hub's handling of the deferred deep-link answer that HttpFetchTask
// fetched: a failed request is logged; an answer's "deeplink" is kept in the hub's preferences.
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public final class ResponseRunnable implements Runnable {
    private final HttpFetchTask task;
    private final int code;
    private final Exception error;
    private final byte[] body;
    private final Map<String, List<String>> headers;

    public ResponseRunnable(HttpFetchTask task, int code, Exception error, byte[] body,
            Map<String, List<String>> headers) {
        this.task = task;
        this.code = code;
        this.error = error;
        this.body = body;
        this.headers = headers;
    }

    @Override
    public void run() {
        AppMeasurementManager hub = task.listener.task;
        if (error != null || (code != 200 && code != 204 && code != 304) || body == null) {
            hub.getLogger().warn.logWithThreeArgs("Network request for the deferred deep link failed",
                    task.tag, code, error);
            return;
        }
        try {
            String deepLink = new JSONObject(new String(body, StandardCharsets.UTF_8)).optString("deeplink", "");
            if (!TextUtils.isEmpty(deepLink)) {
                hub.getPreferences().preferences.edit().putString("deferred_deep_link", deepLink).apply();
            }
        } catch (JSONException e) {
            hub.getLogger().errorLog.logWithArg("Failed to parse the deferred deep link answer", e);
        }
    }
}
