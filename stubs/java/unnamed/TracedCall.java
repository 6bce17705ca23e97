// Stand-in for gRPC's ClientCallImpl as its close tasks (ResultDispatchTask, TracedStatusRunnable)
// reach it: the call's context, its trace tag, its closed flag and the listener told of its close.
package unnamed;

public final class TracedCall {
    public final ContextHolder2 tracer;
    /** The same context, as the stream listener's close task names it. */
    public final ContextHolder2 store;
    public final TimedValue analytics;
    public final ClientCall.Listener observer;
    public boolean closed;

    public TracedCall(ContextHolder2 context, TimedValue tag, ClientCall.Listener observer) {
        this.tracer = context;
        this.store = context;
        this.analytics = tag;
        this.observer = observer;
    }

    /** The call's listener of its stream (ClientStreamListenerImpl). */
    public static final class StreamListener {
        public final TracedCall owner;
        public boolean closed;

        public StreamListener(TracedCall owner) {
            this.owner = owner;
        }

        /** Closes the call: its listener is told the status and trailers once. */
        public static void close(StreamListener listener, Status3 status, Headers trailers) {
            listener.closed = true;
            listener.owner.closed = true;
            listener.owner.observer.onClose(status, trailers);
        }
    }
}
