/*
 * Pairs a listener with a Handler bound to the main looper, so work posted through it runs on the
 * main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

final public class MainThreadDispatcher {
    final public DispatchListener listener;
    final public android.os.Handler mainHandler;

    public MainThreadDispatcher(DispatchListener listener) {
        this.listener = listener;

        mainHandler = new Handler(Looper.getMainLooper());
    }
}
