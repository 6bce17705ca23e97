/*
 * Lets extra headers be added before a stream exists, then settles once on either a real stream or
 * an error stream. start merges the added headers into the call's headers and creates the stream
 * from the factory, inside the context captured at construction. fail2 wraps a non-OK status in an
 * ErrorResult instead. Both paths end in finalizeStream, which fails if called a second time.
 */
package unnamed;

public final class DeferredCallStream extends CallAuth.HeaderApplier {
    public ClientStream transportStream;
    public final CallSettings callOptions;
    public PendingStream delayedStream;
    public final Factory factory;
    public boolean finalized;
    public final ContextHolder2 context;
    public final MethodSpec<?, ?> method;
    public final Headers headers;
    public final Object lock = new Object();

    public DeferredCallStream(Factory factory, MethodSpec<?, ?> method, Headers headers, CallSettings callOptions) {
        this.factory = factory;
        this.method = method;
        this.headers = headers;
        this.callOptions = callOptions;
        // Captured at construction, so start creates the stream in this context rather than
        // whichever context is current when start runs.
        this.context = ContextHolder2.capture();
    }

    @Override
    public void start(Headers added) {
        boolean z = !this.finalized;
        String str = "apply() or fail() already called";
        Checks.checkState(z, str);
        Checks.checkNotNull(added, "headers");
        this.headers.merge(added);
        ContextHolder2 previousContext = this.context.attach();
        ClientStream realStream;
        try {
            realStream = this.factory.newStream(this.method, this.headers, this.callOptions);
        } finally {
            // Detaching in finally restores the previous context even when newStream throws.
            this.context.detach(previousContext);
        }
        this.finalizeStream(realStream);
    }

    @Override
    public void fail2(Status3 reason) {
        Checks.checkArgument(true ^ reason.isOk(), "Cannot fail with OK status");
        Checks.checkState(true ^ this.finalized, "apply() or fail() already called");
        this.finalizeStream(new ErrorResult(reason));
    }

    public final void finalizeStream(ClientStream stream) {
        boolean z = !this.finalized;
        String str = "already finalized";
        Checks.checkState(z, str);
        this.finalized = true;
        synchronized (this.lock) {
            // If no stream is recorded yet, the new one is simply stored. Otherwise delayedStream
            // must already exist, and the stream is handed to it outside the lock.
            if (this.transportStream == null) {
                this.transportStream = stream;
                return;
            }
        }
        str = "delayedStream is null";
        Checks.checkState(this.delayedStream != null, str);
        this.delayedStream.setStream(stream);
    }
}
