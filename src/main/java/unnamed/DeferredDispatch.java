/*
 * Runnable that passes a stored payload and TaskFailure to the gate delegate's onResult when it
 * runs, unless the gate is cancelled by then.
 */
package unnamed;

public final class DeferredDispatch implements Runnable {

    // region Constructors
    public DeferredDispatch(ExecutorObserver gate, Object payload, TaskFailure listener) {
        super();
        this.gate = gate;
        this.payload = payload;
        this.listener = listener;
    }
    // endregion


    public final ExecutorObserver gate;
    public final Object payload;
    public final TaskFailure listener;

    @Override
    public void run() {
        ExecutorObserver observer = this.gate;
        Object data = this.payload;
        TaskFailure task = this.listener;
        // cancelled is read when the runnable runs, not when it is built, so a cancel between
        // scheduling and running suppresses delivery.
        if (!observer.cancelled) {
            observer.delegate.onResult(data, task);
        }
    }
}
