/*
 * Records the outcome of staging one photo in a batch. A uri from the response goes to
 * uris[index], and any exception goes to results.errors[index]. The shared latch is counted down
 * on both paths, so a waiting thread can tell when every photo has answered.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class PhotoStagingCallback implements ApiRequest.ResultCallback {

    public final PhotoBatch.Results results;
    public final String[] uris;
    public final int index;
    public final CountDownLatch latch;

    public PhotoStagingCallback(PhotoBatch.Results results, String[] uris, int index, CountDownLatch latch) {
        this.results = results;
        this.uris = uris;
        this.index = index;
        this.latch = latch;
    }

    @Override
    public void onResult(LoginResult result) {
        try {
            ErrorInfo errorInfo = result.error;
            String fallbackMessage = "Error staging photo.";
            if (errorInfo != null) {
                String message = errorInfo.getMessage();
                // The server's error message is kept when present; otherwise the generic text is
                // used.
                throw new ResultException(result, message != null ? message : fallbackMessage);
            }

            JSONObject data = result.data;
            if (data == null) {
                throw new BaseException("Error staging photo.");
            }

            // optString with a null default returns null for a missing uri, which is treated as a
            // failure like a missing body.
            String string = data.optString("uri", null);
            if (string == null) {
                throw new BaseException("Error staging photo.");
            } else {
                uris[index] = string;
            }
        } catch (Exception e) {
            results.errors[index] = e;
        }
        latch.countDown();
    }
}
