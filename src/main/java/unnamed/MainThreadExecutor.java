/*
 * Executor that posts each Runnable to a Handler on the main looper. Tasks run later on the main
 * thread, in the order they were posted, never on the caller's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler handler;

    @Override
    public final void execute(final Runnable runnable) {
        handler.post(runnable);
    }

    public MainThreadExecutor() {
        handler = new Handler(Looper.getMainLooper());
    }
}
