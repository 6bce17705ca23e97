/*
 * Moves every byte buffered in the AsyncSink to its delegate and then flushes the delegate, as the
 * task scheduled by AsyncSink.flush. The drain and the clearing of flushing happen together under
 * the sink's lock, while the delegate write and flush run outside it, so callers can keep
 * buffering in the meantime.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public class FlushTask extends AsyncSink.WriteOperation {
    public final ScopedTimeout timeout;
    public final AsyncSink asyncSink;

    public FlushTask(AsyncSink asyncSink) {
        asyncSink.super(null);
        this.asyncSink = asyncSink;
        PerfMark.getTracer();
        this.timeout = TraceContext.DEFAULT;
    }

    @Override
    public void performOperation() throws IOException {
        TraceContext impl = PerfMark.impl;
        Objects.requireNonNull(impl);
        okio.Buffer buf = new okio.Buffer();
        try {
            synchronized (this.asyncSink.lock) {
                buf.write(this.asyncSink.buffer, this.asyncSink.buffer.size());
                // Cleared before the delegate write, so a flush call that arrives during that
                // write schedules a new task instead of being absorbed.
                this.asyncSink.flushing = false;
            }
            this.asyncSink.delegateSink.write(buf, buf.size());
            this.asyncSink.delegateSink.flush();
        } catch (Throwable e) {
            Objects.requireNonNull(PerfMark.impl);
            throw e;
        }
    }
}
