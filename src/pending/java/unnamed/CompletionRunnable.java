package unnamed;

public final class CompletionRunnable implements Runnable {

  public final TaskCallbackDispatcher dispatcher;
  public final TaskResult result;

  public CompletionRunnable(TaskCallbackDispatcher dispatcher, TaskResult result) {
    this.dispatcher = dispatcher;
    this.result = result;
  }

  @Override
  public final void run() {
    // The listener is read and called under the dispatcher lock. A null listener drops the result.
    synchronized (dispatcher.lock) {
      TaskCompletionListener listener = dispatcher.callback;
      if (listener != null) {
        listener.onComplete(result.getValue());
      }
    }
  }
}
