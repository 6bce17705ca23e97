/*
 * Performs one HTTP POST on the calling thread and reports the outcome through a CallbackRunnable
 * posted to the fetcher's scheduler. The caller's headers are added first. A non-null body is
 * gzip-compressed and streamed with a fixed length. The response code, headers and bytes are then
 * read. On success, on an IOException, and on any other throwable, the connection is disconnected
 * and exactly one callback is posted.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class HttpPostTask implements Runnable {
   public final HttpFetcher fetcher;
   public final URL url;
   public final String appId;
   public final Map<String, String> headers;
   public final ResponseCallback callback;
   public final byte[] body;

   public HttpPostTask(HttpFetcher fetcher, String appId, URL url, byte[] body, Map headers, ResponseCallback callback) {
      this.fetcher = fetcher;
      // Throws for an empty or null appId before any field is assigned.
      com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appId);
      this.url = url;
      this.body = body;
      this.callback = callback;
      this.appId = appId;
      this.headers = headers;
   }

   @Override
   public final void run() {
      // Runs before any connection is opened, so a failed state check posts no callback.
      this.fetcher.verifyState();
      OutputStream stream = null;
      HttpURLConnection connection = null;
      Map<String, List<String>> headerFields = null;
      int responseCode = 0;
      byte[] response;
      try {
         connection = this.fetcher.openHttpConnection(this.url);
         Map<String, String> headers = this.headers;
         if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
               connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
         }
         if (this.body != null) {
            // The upload length, the logged size and the fixed streaming length all use the
            // compressed byte count, not the raw body size. For example, a 1000-byte body that
            // gzips to 300 bytes is sent as 300 bytes.
            byte[] compressed = this.fetcher.utils().compress(this.body);
            this.fetcher.logger().debug.logWithArg("Uploading data. size", compressed.length);
            connection.setDoOutput(true);
            connection.addRequestProperty("Content-Encoding", "gzip");
            connection.setFixedLengthStreamingMode(compressed.length);
            connection.connect();
            OutputStream outputStream = connection.getOutputStream();
            try {
               outputStream.write(compressed);
               outputStream.close();
            } catch (Throwable th) {
               // only a stream that failed while writing or closing is closed again below
               stream = outputStream;
               throw th;
            }
         }
         // Reached with or without a body, so a null body sends a request with no payload.
         responseCode = connection.getResponseCode();
         headerFields = connection.getHeaderFields();
         response = HttpFetcher.readBytes(connection);
      } catch (IOException e) {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException closeError) {
               this.fetcher.logger().errorLog.logWithTwoArgs("Error closing HTTP compressed POST connection output stream. appId", LogFormat.wrap(this.appId), closeError);
            }
         }
         if (connection != null) {
            connection.disconnect();
         }
         this.fetcher.scheduler().post(new CallbackRunnable(this.appId, this.callback, responseCode, e, null, headerFields, null));
         return;
      } catch (Throwable th) {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException closeError) {
               this.fetcher.logger().errorLog.logWithTwoArgs("Error closing HTTP compressed POST connection output stream. appId", LogFormat.wrap(this.appId), closeError);
            }
         }
         if (connection != null) {
            connection.disconnect();
         }
         this.fetcher.scheduler().post(new CallbackRunnable(this.appId, this.callback, responseCode, null, null, headerFields, null));
         throw th;
      }
      // On success the connection is closed before the callback is posted with the response bytes.
      connection.disconnect();
      this.fetcher.scheduler().post(new CallbackRunnable(this.appId, this.callback, responseCode, null, response, headerFields, null));
   }
}
