/*
 * Network helpers that open a configured HttpURLConnection for a URL, read a connection's whole
 * response body into a byte array, and report whether a connected network exists. The network
 * check runs checkInitialized first and reaches the ConnectivityManager through the inherited
 * delegate's context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class HttpFetcher extends ManagedComponent {

	public HttpFetcher(MeasurementEngine registry) {
		super(registry);
	}

	@Override
	public final boolean onInitialize() {
		return false;
	}

	/**
	 * Reads in 1024-byte chunks until read signals end of stream. The stream is closed in finally
	 * even when reading fails, and it stays null if getInputStream throws.
	 */
	public static byte[] readBytes(HttpURLConnection urlConnection) throws IOException {
		InputStream inputStream = null;
		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			inputStream = urlConnection.getInputStream();
			byte[] buffer = new byte[1024];
			int bytesRead;
			while ((bytesRead = inputStream.read(buffer)) > 0) {
				output.write(buffer, 0, bytesRead);
			}
			return output.toByteArray();
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}

	public final HttpURLConnection openHttpConnection(URL url)
			throws IOException {
		URLConnection urlConnection = url.openConnection();
		// A URL whose connection is not HTTP, such as a file URL, is rejected here.
		if (!(urlConnection instanceof HttpURLConnection)) {
			throw new IOException("Failed to obtain HTTP connection");
		}
		HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
		httpURLConnection.setDefaultUseCaches(false);
		httpURLConnection.setConnectTimeout(60000);
		httpURLConnection.setReadTimeout(61000);
		// Redirects are not followed, so a 3xx response comes back to the caller as it is.
		httpURLConnection.setInstanceFollowRedirects(false);
		httpURLConnection.setDoInput(true);
		return httpURLConnection;
	}

	public final boolean isNetworkConnected() {
		checkInitialized();
		Object systemService = this.delegate.context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetworkInfo = null;
		try {
			activeNetworkInfo = ((ConnectivityManager)systemService).getActiveNetworkInfo();
		} catch (SecurityException ignore) {
			// Without the permission the network counts as not connected
		}

		// A null active network, or one that is not connected yet, gives false.
		if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
			return true;
		}
		return false;
	}
}
