/*
 * Delivers a task's exception to the dispatcher's failure listener. The listener is read and
 * called under dispatcher.lock, so code that changes callback under the same lock cannot race it;
 * a null listener skips delivery.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class CompletionRunnable implements Runnable {

  public final TaskCallbackDispatcher dispatcher;
  public final Task result;

  public CompletionRunnable(TaskCallbackDispatcher dispatcher, Task result) {
    this.dispatcher = dispatcher;
    this.result = result;
  }

  @Override
  public final void run() {
    synchronized (dispatcher.lock) {
      OnFailureListener listener = dispatcher.callback;
      if (listener != null) {
        listener.onFailure(result.getException());
      }
    }
  }
}
