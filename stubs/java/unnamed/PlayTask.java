// Stand-in for Play Core's task as the asset-pack copies use it: its outcome (a Play services task)
// and a dispatcher of its completion listeners, run once started and complete; only what the first
// commit's copies call.
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.Queue;

public final class PlayTask<T> {
    /** The completion listeners waiting for the task. */
    public final class Dispatcher {
        private final Queue<OnCompleteListener<T>> listeners = new ArrayDeque<>();

        public synchronized void addListener(OnCompleteListener<T> listener) {
            listeners.add(listener);
        }

        synchronized void flush(Task<T> outcome) {
            OnCompleteListener<T> listener;
            while ((listener = listeners.poll()) != null) {
                listener.onComplete(outcome);
            }
        }
    }

    public final TaskCompletionSource<T> source = new TaskCompletionSource<>();
    public final Dispatcher dispatcher = new Dispatcher();

    /** Tells the waiting listeners once the task is complete. */
    public void start() {
        Task<T> outcome = source.getTask();
        if (outcome.isComplete()) {
            dispatcher.flush(outcome);
        } else {
            outcome.addOnCompleteListener(Runnable::run, dispatcher::flush);
        }
    }
}
