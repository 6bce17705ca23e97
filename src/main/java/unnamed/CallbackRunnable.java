/*
 * Captures one response's url, status code, error, body bytes and headers together with the
 * callback that should receive them, so delivery can be passed around as a Runnable and performed
 * later.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CallbackRunnable implements Runnable {

    public final ResponseCallback callback;
    public final int statusCode;
    public final Throwable error;
    public final byte[] data;
    public final String url;
    public final Map<String, List<String>> headers;

    public CallbackRunnable(String url, ResponseCallback responseCallback, int statusCode, Throwable error, byte[] data, Map headers, AccessMarker marker) {
        // A null callback fails here with a NullPointerException, so run() never has to check it.
        Objects.requireNonNull(responseCallback, "null reference");
        this.callback = responseCallback;
        this.statusCode = statusCode;
        this.error = error;
        this.data = data;
        this.url = url;
        this.headers = headers;
    }

    @Override
    public final void run() {
        this.callback.onResponse(this.url, this.statusCode, this.error, this.data, this.headers);
    }
}
