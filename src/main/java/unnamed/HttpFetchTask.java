/*
 * Runnable that performs one HTTP fetch and reports the outcome through the fetcher's executor.
 * run prepares the fetcher, opens a connection to url, reads the status code, headers and body,
 * disconnects, and passes whatever it obtained to deliverResponse. Once the connection attempt
 * starts, each path disconnects any opened connection and calls deliverResponse once.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class HttpFetchTask implements Runnable {
    public final URL url;
    public final TaskHolder listener;
    public final HttpFetcher fetcher;
    public final String tag;

    /**
     * Throws on an empty or null tag and on a null url; fetcher is assigned before these checks
     * run.
     */
    public HttpFetchTask(HttpFetcher fetcher2, String str, URL url2, TaskHolder taskHolder) {
        this.fetcher = fetcher2;
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(str);
        Objects.requireNonNull(url2, "null reference");
        this.url = url2;
        this.listener = taskHolder;
        this.tag = str;
    }

    @Override
    public final void run() {
        this.fetcher.prepare();
        // Code 0 and null headers are delivered when the failure comes before they are read; for
        // example, if openHttpConnection throws an IOException, deliverResponse gets 0, that
        // exception, no body and null headers.
        int i = 0;
        Map<String, List<String>> map = null;
        HttpURLConnection httpURLConnection = null;
        byte[] readBytes;
        try {
            httpURLConnection = this.fetcher.openHttpConnection(this.url);
            i = httpURLConnection.getResponseCode();
            map = httpURLConnection.getHeaderFields();
            readBytes = HttpFetcher.readBytes(httpURLConnection);
        } catch (IOException e) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            deliverResponse(i, e, null, map);
            return;
        } catch (Throwable th) {
            // Report the failure without a body, then let it propagate.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            deliverResponse(i, null, null, map);
            throw th;
        }
        // The body was read fully into readBytes before this disconnect, so closing the connection
        // here loses none of it.
        httpURLConnection.disconnect();
        deliverResponse(i, null, readBytes, map);
    }

    /**
     * Wraps the outcome in a ResponseRunnable and runs it on the fetcher's executor, so the result
     * is handled there rather than on the thread doing the fetch.
     */
    public final void deliverResponse(int i, Exception exc, byte[] bArr, Map<String, List<String>> map) {
        this.fetcher.getExecutor().execute(new ResponseRunnable(this, i, exc, bArr, map));
    }
}
