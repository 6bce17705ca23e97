// Stand-in for the task ForwardingCallListener2 queues for each message of its call: hands it to the
// stream's observer.
package unnamed;

public final class MessageTask implements Runnable {
    public final StreamHandlers.Delegate delegate;
    public final Object message;

    public MessageTask(StreamHandlers.Delegate delegate, Object message) {
        this.delegate = delegate;
        this.message = message;
    }

    @Override
    public void run() {
        delegate.onMessage(message);
    }
}
