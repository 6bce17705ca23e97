/*
 * Completes a shared ResultTask at most once, with either a result or an exception. Each try
 * method checks and sets the completed flag and the value under the task's lock, and then notifies
 * outside it. A later attempt returns false and changes nothing.
 */
package unnamed;

import java.util.Objects;

public class TaskCompletionHelper<TResult> {

    public final ResultTask<TResult> completionSource = new ResultTask<>();

    public boolean trySetException(Exception exc) {
        ResultTask<TResult> completionSource = this.completionSource;
        Objects.requireNonNull(completionSource);
        // A null exception is rejected before the lock is taken, so the task is never marked as
        // failed without a cause.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(exc, "Exception must not be null");
        synchronized (completionSource.lock) {
            if (completionSource.completed) {
                return false;
            }
            completionSource.completed = true;
            completionSource.exception = exc;
        }
        // Only the call that completed the task sends the notification, and it does so after the
        // lock is released.
        completionSource.notifier.notifyCompletion(completionSource);
        return true;
    }

    public boolean trySetResult(TResult tResult) {
        ResultTask<TResult> completionSource = this.completionSource;
        synchronized (completionSource.lock) {
            if (completionSource.completed) {
                return false;
            }
            completionSource.completed = true;
            // A null result is accepted and still counts as completion.
            completionSource.result = tResult;
        }
        completionSource.notifier.notifyCompletion(completionSource);
        return true;
    }
}
