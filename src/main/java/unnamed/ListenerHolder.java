/*
 * Forwards a completed Task to a ListenerNotifier on the given executor, unless listener has been
 * cleared to null. Only the null check holds the lock; execute is called after the lock is
 * released.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerHolder<TResult> implements CompletionListener<TResult> {
  public final Object lock = new Object();
  public final Executor executor;
  public ResultSource2<TResult> listener;

  public ListenerHolder(Executor executor, ResultSource2<TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(com.google.android.gms.tasks.Task<TResult> task) {
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }
    executor.execute(new ListenerNotifier(this, task));
  }
}
