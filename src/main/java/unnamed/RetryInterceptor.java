package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the request and sorts its I/O failures: a StreamException is rethrown as is, and any other
 * IOException is wrapped in NetworkError.
 */
public final class RetryInterceptor implements okhttp3.Interceptor {

    public final SettingsStore client;
    public final AtomicBoolean retryScheduled;
    public final Handler handler;

    public RetryInterceptor(final SettingsStore client) {
        this.client = client;

        retryScheduled = new AtomicBoolean();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public okhttp3.Response intercept(final okhttp3.Interceptor.Chain chain) throws IOException {
        final okhttp3.Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (final IOException e) {
            if (e instanceof StreamException) {
                // only the first stream failure (a token that could not be refreshed) schedules the
                // sign-out and a delayed reset
                if (!retryScheduled.getAndSet(true)) {
                    client.mainHandler.post(new NavigatorRunnable(client));

                    final long timeOut = TimeUnit.SECONDS.toMillis(10L);

                    // RetryResetTask goes on the main looper 10 s (10000 ms) after the sign-out is
                    // posted.
                    handler.postDelayed(new RetryResetTask(this), timeOut);
                }

                throw e;
            }

            throw new NetworkError(e);
        }
    }
}
