// Stand-in for Firestore's stream observer as ForwardingCallListener2 hands it the call's events on
// its queue: headers are logged (HeadersLogger), messages kept in order, the closing status kept.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StreamHandlers {
    private StreamHandlers() {
    }

    public static class Delegate extends TransportStream.Listener implements CallResponse<Object> {
        public final AsyncScheduler queue;
        public final List<Object> messages = new ArrayList<>();
        /** The status the call closed with, or null while it is open. */
        public Status3 closeStatus;

        public Delegate(Object stream, AsyncScheduler queue) {
            super(stream);
            this.queue = queue;
        }

        public void onHeaders(Headers headers) {
            new HeadersLogger(this, headers).run();
        }

        public void onMessage(Object message) {
            messages.add(message);
        }

        public void onClose(Status3 status) {
            closeStatus = status;
        }
    }
}
