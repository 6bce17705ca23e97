/*
 * Implements a Play services Task whose outcome is set once, through setResult or setException,
 * and kept in completed, result and exception under lock. Listeners and continuations are not kept
 * here: each is registered on the task of an internal TaskCompletionSource. When the outcome is
 * set, Notifier copies it into that source, which then runs what was registered. The getters read
 * this class's own fields, so they can see the outcome as soon as the setter releases the lock,
 * before the listeners have run.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * Play services' task as the copies complete it (TaskCompletionHelper, DefaultTask): the outcome
 * is kept in lock, completed, result and exception, and notifier hands it on to the listeners and
 * continuations, which the served tasks library runs.
 */
public final class ResultTask<TResult> extends Task<TResult> {
    /**
     * Guards completed, result and exception. Each read or write of them holds it, so a getter
     * never sees completed without the value set in the same block.
     */
    public final Object lock = new Object();
    public boolean completed;
    public TResult result;
    public Exception exception;
    public final Notifier notifier = new Notifier();
    /**
     * The internal source whose task holds every registered listener and continuation. Only
     * Notifier completes it.
     */
    private final TaskCompletionSource<TResult> listeners = new TaskCompletionSource<>();

    /**
     * Passes a completed task's outcome on to its listeners, once; they run with the lock released,
     * as TaskCompletionHelper expects.
     */
    public final class Notifier {
        /**
         * Copies result and exception under the lock, then completes the internal source outside
         * it, so listeners that call this task's getters do not run while the lock is held. An
         * exception wins over the result. A null result with no exception still completes as a
         * success with null.
         */
        public void notifyCompletion(ResultTask<?> task) {
            TResult value;
            Exception error;
            synchronized (lock) {
                value = result;
                error = exception;
            }
            if (error != null) {
                listeners.trySetException(error);
            } else {
                listeners.trySetResult(value);
            }
        }
    }

    public void setResult(TResult value) {
        synchronized (lock) {
            // A second setResult or setException throws here, before any field changes, so the
            // outcome and its notification happen at most once.
            if (completed) {
                throw new IllegalStateException("Task is already complete");
            }
            completed = true;
            result = value;
        }
        // Runs after the synchronized block, so listeners run without the lock.
        notifier.notifyCompletion(this);
    }

    public void setException(Exception error) {
        // A null exception would leave completed true with exception null, which every getter
        // reads as a success.
        com.google.android.gms.common.internal.Preconditions.checkNotNull(error, "Exception must not be null");
        synchronized (lock) {
            if (completed) {
                throw new IllegalStateException("Task is already complete");
            }
            completed = true;
            exception = error;
        }
        notifier.notifyCompletion(this);
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return completed && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        // Nothing in this class cancels the internal source, so the canceled listeners registered
        // below never fire.
        return false;
    }

    @Override
    public TResult getResult() {
        synchronized (lock) {
            if (!completed) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A failed task wraps its exception: after setException(new IOException()),
                // getResult throws RuntimeExecutionException with that IOException as its cause.
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public <X extends Throwable> TResult getResult(Class<X> type) throws X {
        synchronized (lock) {
            // Checked before the completion test. A matching exception is rethrown as it is;
            // otherwise getResult decides, so an incomplete task still throws
            // IllegalStateException.
            if (type.isInstance(exception)) {
                throw type.cast(exception);
            }
        }
        return getResult();
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        listeners.getTask().addOnSuccessListener(listener);
        // Returns this task, not the internal one, so chained calls keep registering here.
        return this;
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        listeners.getTask().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        listeners.getTask().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        listeners.getTask().addOnFailureListener(listener);
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        listeners.getTask().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
        listeners.getTask().addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Wraps the listener so it receives this task, not the internal one, as the completed
        // Task. The continueWith and continueWithTask overloads do the same.
        listeners.getTask().addOnCompleteListener(task -> listener.onComplete(this));
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener) {
        listeners.getTask().addOnCompleteListener(executor, task -> listener.onComplete(this));
        return this;
    }

    @Override
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        listeners.getTask().addOnCompleteListener(activity, task -> listener.onComplete(this));
        return this;
    }

    @Override
    public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
        listeners.getTask().addOnCanceledListener(listener);
        return this;
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        listeners.getTask().addOnCanceledListener(executor, listener);
        return this;
    }

    @Override
    public Task<TResult> addOnCanceledListener(Activity activity, OnCanceledListener listener) {
        listeners.getTask().addOnCanceledListener(activity, listener);
        return this;
    }

    @Override
    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        return listeners.getTask().continueWith(task -> continuation.then(this));
    }

    @Override
    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        return listeners.getTask().continueWith(executor, task -> continuation.then(this));
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        return listeners.getTask().continueWithTask(task -> continuation.then(this));
    }

    @Override
    public <R> Task<R> continueWithTask(Executor executor, Continuation<TResult, Task<R>> continuation) {
        return listeners.getTask().continueWithTask(executor, task -> continuation.then(this));
    }

    @Override
    public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation) {
        // A success continuation receives the result value, not a task, so it is handed to the
        // internal task unwrapped.
        return listeners.getTask().onSuccessTask(continuation);
    }

    @Override
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
        return listeners.getTask().onSuccessTask(executor, continuation);
    }
}
