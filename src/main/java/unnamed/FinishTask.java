/*
 * Runs the finishing step for a task on the owner's dispatcher. It always calls prepareFinish
 * first, then chooses finishWithResult or finishWithoutResult by whether the request already holds
 * a result.
 */
package unnamed;

public final class FinishTask implements Runnable {
  public final FinishOwner owner;
  public final TaskRequest request;
  public final TaskCallback callback;

  @Override
  public final void run() {
    this.owner.dispatcher.prepareFinish();
    // A result reference holding null sends the request down the no-result path.
    if (this.request.result.get() == null) {
      this.owner.dispatcher.finishWithoutResult(this.request, this.callback);
    } else {
      this.owner.dispatcher.finishWithResult(this.request, this.callback);
    }
  }

  public FinishTask(FinishOwner taskOwner, TaskRequest taskRequest, TaskCallback taskCallback) {
    this.owner = taskOwner;
    this.request = taskRequest;
    this.callback = taskCallback;
  }
}
