/*
 * Fails the stored task with an IOException labeled TIMEOUT when run, logging a warning only when
 * trySetException reports success.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

public final class TimeoutRunnable implements Runnable {

    public TimeoutRunnable(TaskCompletionSource deferred) {
        this.deferred = deferred;
    }

    @Override
    public final void run() {
        if (this.deferred.trySetException(new IOException("TIMEOUT"))) {
            Log.w("Rpc", "No response");
        }
    }

    public final TaskCompletionSource deferred;


}
