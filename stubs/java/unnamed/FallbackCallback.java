/*
 * Stand-in for FCM's Rpc continuation after a repeated send: the repeated send's answer stands in
 * for the first one; a failed send fails the task with its error.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class FallbackCallback implements Continuation<Bundle, Bundle> {
    public static final FallbackCallback INSTANCE = new FallbackCallback();

    private FallbackCallback() {
    }

    @Override
    public Bundle then(Task<Bundle> task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return task.getResult();
    }
}
