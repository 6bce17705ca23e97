/*
 * Moves every byte buffered in the AsyncSink to its delegate, as the task scheduled by
 * AsyncSink.write. The buffer is drained and writing is cleared together under the sink's lock,
 * and the delegate write happens outside it, so callers can keep buffering while it runs.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

public class WriteTask extends AsyncSink.WriteOperation {
    public final ScopedTimeout timeout;
    public final AsyncSink asyncSink;

    public WriteTask(AsyncSink asyncSink) {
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
                // Cleared before the delegate write, so a write that arrives during it schedules a
                // new task instead of leaving its bytes waiting.
                this.asyncSink.writing = false;
            }
            // No flush follows; the bytes reach the delegate, and the delegate is flushed only
            // when a FlushTask runs.
            this.asyncSink.delegateSink.write(buf, buf.size());
        } catch (Throwable e) {
            Objects.requireNonNull(PerfMark.impl);
            throw e;
        }
    }
}
