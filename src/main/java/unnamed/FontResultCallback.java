package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

/**
 * Receives the result of a font fetch. Results are posted to the given handler, or to the main
 * thread when no handler is given.
 */
public abstract class FontResultCallback {

    /**
     * Called when a {@link Typeface} was fetched and prepared.
     *
     * @param typeface Returned instance of the {@link Typeface}.
     */
    public abstract void onFetched(Typeface typeface);

    /**
     * Called when the requested {@link Typeface} cannot be fetched or prepared.
     *
     * @param reason result code explaining the error that occurred.
     */
    public abstract void onFetchFailed(int reason);

    public final void callbackSuccess(final Typeface typeface, Handler handler) {
        // With no handler, a new main-thread handler is made for each call, so the callback runs
        // on the main thread.
        final Handler resultHandler = handler == null ? new Handler(Looper.getMainLooper()) : handler;
        // The callback is always posted, never run inline, even on the handler's own thread.
        resultHandler.post(new Runnable() {
            @Override
            public void run() {
                onFetched(typeface);
            }
        });
    }

    public final void callbackFailed(final int reason, Handler handler) {
        // Handler rules here match callbackSuccess.
        final Handler resultHandler = handler == null ? new Handler(Looper.getMainLooper()) : handler;
        resultHandler.post(new Runnable() {
            @Override
            public void run() {
                onFetchFailed(reason);
            }
        });
    }
}
