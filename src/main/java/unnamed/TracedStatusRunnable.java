/*
 * Runnable that closes a traced call's stream listener with the given status and headers, unless
 * the listener is already closed. It is built on the owner's store. Before the close, on failure
 * and after it, doWork reads the owner's analytics value and checks that PerfMark's implementation
 * is set. Failures from the close are rethrown unchanged.
 */
package unnamed;

import java.util.Objects;

public final class TracedStatusRunnable extends TracedRunnable {
    public final TracedCall.StreamListener builder;
    public final Status3 status;
    public final Headers headers;

    /**
     * The timeout argument is accepted but not stored.
     */
    public TracedStatusRunnable(TracedCall.StreamListener builder, ScopedTimeout timeout, Status3 status, Headers headers) {
        super(builder.owner.store);
        this.builder = builder;
        this.status = status;
        this.headers = headers;
    }

    @Override public void doWork() {
        TimedValue timer = builder.owner.analytics;
        TraceContext trace = PerfMark.impl;
        Objects.requireNonNull(trace);
        Objects.requireNonNull(trace);
        try {
            if (!builder.closed) {
                TracedCall.StreamListener.close(builder, status, headers);
            }
        } catch (Throwable e) {
            TimedValue failedTimer = builder.owner.analytics;
            Objects.requireNonNull(PerfMark.impl);
            throw e;
        }
        TimedValue endTimer = builder.owner.analytics;
        Objects.requireNonNull(trace);
    }
}
