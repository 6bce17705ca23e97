// Stand-in for the task ForwardingCallListener2 queues when its call closes: hands the status to the
// stream's observer.
package unnamed;

public final class CloseTask implements Runnable {
    public final StreamHandlers.Delegate delegate;
    public final Status3 status;

    public CloseTask(StreamHandlers.Delegate delegate, Status3 status) {
        this.delegate = delegate;
        this.status = status;
    }

    @Override
    public void run() {
        delegate.onClose(status);
    }
}
