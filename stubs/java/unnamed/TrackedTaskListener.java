package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play services' listener that drops a remote call's task from its CallTracker once
 * the task completes (TaskResultCall.notifyListener registers it).
 */
public final class TrackedTaskListener<T> implements OnCompleteListener<T> {
    public final CallTracker tracker;
    public final TaskCompletionHelper<T> helper;

    public TrackedTaskListener(CallTracker tracker, TaskCompletionHelper<T> helper) {
        this.tracker = tracker;
        this.helper = helper;
    }

    @Override
    public void onComplete(Task<T> task) {
        tracker.results.remove(helper);
    }
}
