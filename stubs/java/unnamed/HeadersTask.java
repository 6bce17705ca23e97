// Stand-in for the task ForwardingCallListener2 queues when its call's headers arrive: hands them to
// the stream's observer.
package unnamed;

public final class HeadersTask implements Runnable {
    public final StreamHandlers.Delegate delegate;
    public final Headers headers;

    public HeadersTask(StreamHandlers.Delegate delegate, Headers headers) {
        this.delegate = delegate;
        this.headers = headers;
    }

    @Override
    public void run() {
        delegate.onHeaders(headers);
    }
}
