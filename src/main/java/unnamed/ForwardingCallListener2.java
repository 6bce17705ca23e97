/*
 * Relays events from a ClientCall to a StreamHandlers.Delegate by queuing close, headers and
 * message tasks on the delegate's queue instead of handling them inline. Any throwable raised
 * while queuing is passed to onError on the context's credentials.
 */
package unnamed;

public class ForwardingCallListener2 extends ClientCall.Listener {

    public final FirestoreClientContext listener;
    public final CallResponse handler;
    public final ClientCall[] calls;

    @Override
    public void onReady() {
    }

    public ForwardingCallListener2(FirestoreClientContext firestoreClientContext, CallResponse callResponse, ClientCall[] callArr) {
        this.listener = firestoreClientContext;
        this.handler = callResponse;
        this.calls = callArr;
    }

    @Override
    public void onClose(Status3 status, Headers trailers) {
        try {
            // The handler must be a StreamHandlers.Delegate; if it is not, the cast throws and the
            // error goes to the credentials' onError.
            StreamHandlers.Delegate delegate = (StreamHandlers.Delegate) this.handler;
            delegate.queue.enqueue(new CloseTask(delegate, status));
        } catch (Throwable e) {
            this.listener.credentials.onError(e);
        }
    }

    @Override
    public void onHeaders(Headers headers) {
        try {
            StreamHandlers.Delegate delegate = (StreamHandlers.Delegate) this.handler;
            delegate.queue.enqueue(new HeadersTask(delegate, headers));
        } catch (Throwable e) {
            this.listener.credentials.onError(e);
        }
    }

    @Override
    public void onMessage(Object obj) {
        try {
            StreamHandlers.Delegate delegate = (StreamHandlers.Delegate) this.handler;
            delegate.queue.enqueue(new MessageTask(delegate, obj));
            // After each message is queued, one more message is requested from the call at index
            // 0, so messages arrive one at a time. That slot must be filled before the first
            // message arrives.
            this.calls[0].request(1);
        } catch (Throwable e) {
            this.listener.credentials.onError(e);
        }
    }
}
