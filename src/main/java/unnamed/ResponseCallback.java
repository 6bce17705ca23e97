/*
 * Callback that receives the outcome of a request: its URL, the response code, any throwable, the
 * body bytes and the headers.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ResponseCallback {
    void onResponse(
            String url, int responseCode,
            Throwable throwable, byte[] responseContent,
            Map<String, List<String>> headers);
}
