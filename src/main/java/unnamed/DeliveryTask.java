/*
 * Runnable that checks through the worker that it is on the worker thread, then passes the sender
 * and message to the worker's deliver.
 */
package unnamed;

public final class DeliveryTask implements Runnable {
    public final MeasurementBinder target;
    public final Payload sender;
    public final String message;

    public DeliveryTask(MeasurementBinder target, Payload sender, String message) {
        this.target = target;
        this.sender = sender;
        this.message = message;
    }

    public final void run() {
        target.worker.checkOnWorkerThread();
        target.worker.deliver(sender, message);
    }
}
