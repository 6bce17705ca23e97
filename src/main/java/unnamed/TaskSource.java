package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

/**
 * The result of a Play services task, for one subscriber at a time: its value (which may be
 * null), or its failure as an error.
 */
public class TaskSource<T> implements Flow<T> {
    public final Task<T> task;

    public TaskSource(Task<T> task) {
        this.task = task;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(final Observer2 observer) {
        final Disposable handle = Disposables.flag();
        observer.onSubscribe((Startable) handle);
        task.addOnCompleteListener(done -> {
            if (handle.isDisposed()) {
                return;
            }
            if (done.isSuccessful()) {
                T result = done.getResult();
                if (observer instanceof SuccessListener) {
                    ((SuccessListener<T>) observer).onSuccess(result);
                } else if (observer instanceof SubscriptionHolder) {
                    ((SubscriptionHolder<T>) observer).onNext(result);
                    ((SubscriptionHolder<T>) observer).onComplete();
                }
            } else if (observer instanceof ErrorSink) {
                Exception error = done.getException();
                ((ErrorSink) observer).onError(error != null ? error : new CancellationException("Task was cancelled"));
            }
        });
    }
}
