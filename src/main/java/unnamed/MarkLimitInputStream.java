/*
 * Wraps a stream so that after mark(n) at most n bytes can be read or skipped. markLimit holds a
 * countdown of bytes left, and Integer.MIN_VALUE in it means no mark is active, so calls pass
 * straight through. Every read or skip first asks clampToRemaining how much it may take, then
 * reports what it consumed to consumeRemaining. reset returns the stream to the unlimited state.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MarkLimitInputStream extends FilterInputStream {
    /**
     * Bytes left before the mark limit, or Integer.MIN_VALUE when unlimited.
     */
    public int markLimit = Integer.MIN_VALUE;

    public MarkLimitInputStream(InputStream stream) {
        super(stream);
    }

    /**
     * Returns -1, read as end of stream, once the budget reaches 0. Otherwise it caps the request:
     * remaining 5 and requested 8 give 5.
     */
    public final long clampToRemaining(long requested) {
        int remaining = this.markLimit;
        if (remaining == 0) {
            requested = -1L;
        } else if (remaining != Integer.MIN_VALUE) {
            requested = Math.min(requested, (long) remaining);
        }

        return requested;
    }

    /**
     * A consumed count of -1 is end of stream and leaves the budget alone. Otherwise it subtracts:
     * 5 - 3 leaves 2.
     */
    public final void consumeRemaining(long consumed) {
        int remaining = this.markLimit;
        if (remaining != Integer.MIN_VALUE && consumed != -1L) {
            this.markLimit = (int) ((long) remaining - consumed);
        }

    }

    /**
     * Never reports more bytes than the mark budget allows.
     */
    public int available() throws IOException {
        int remaining = this.markLimit;
        int available;
        if (remaining == Integer.MIN_VALUE) {
            available = super.available();
        } else {
            available = Math.min(remaining, super.available());
        }

        return available;
    }

    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        this.markLimit = readLimit;
    }

    /**
     * A single-byte read charges one unit against the budget.
     */
    public int read() throws IOException {
        int result;
        if (this.clampToRemaining(1L) == -1L) {
            result = -1;
        } else {
            result = super.read();
            this.consumeRemaining(1L);
        }

        return result;
    }

    public synchronized void reset() throws IOException {
        super.reset();
        this.markLimit = Integer.MIN_VALUE;
    }

    /**
     * An exhausted budget skips nothing and returns 0 instead of -1.
     */
    public long skip(long count) throws IOException {
        count = this.clampToRemaining(count);
        long skipped;
        if (count == -1L) {
            skipped = 0L;
        } else {
            skipped = super.skip(count);
            this.consumeRemaining(skipped);
        }

        return skipped;
    }

    /**
     * The offset variable is reused for the result. With remaining 4 and length 10, at most 4
     * bytes are read. An exhausted budget returns -1, and a -1 from the wrapped stream leaves the
     * budget unchanged.
     */
    public int read(byte[] buffer, int offset, int length) throws IOException {
        long allowed = this.clampToRemaining((long) length);
        if (allowed == -1L) {
            offset = -1;
        } else {
            offset = super.read(buffer, offset, (int) allowed);
            this.consumeRemaining((long) offset);
        }

        return offset;
    }
}
