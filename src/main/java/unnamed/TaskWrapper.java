package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

/**
 * A Play services Task as a one-value source: the observer (a CombinedChannel) gets the task's
 * result or its failure once the task completes (the task calls back on the main thread); nothing
 * is passed on after the observer's handle was started.
 */
public final class TaskWrapper implements Source {
    public final Task task;

    public TaskWrapper(Task task) {
        this.task = task;
    }

    @Override
    public void subscribe(Observer2 observer) {
        final CombinedChannel channel = (CombinedChannel) observer;
        final Startable handle = Disposables.flag();
        channel.onSubscribe(handle);
        task.addOnCompleteListener(done -> {
            if (handle.isCancelled()) {
                return;
            }
            if (done.isSuccessful()) {
                channel.onSuccess(done.getResult());
            } else {
                Exception error = done.getException();
                channel.onError(error != null ? error : new CancellationException("task cancelled"));
            }
        });
    }
}
