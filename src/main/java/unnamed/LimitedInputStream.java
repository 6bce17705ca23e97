/*
 * Input stream wrapper that caps the bytes read or skipped from the underlying stream at 1048577.
 * It counts remaining down as data is consumed and reports end of stream once it reaches zero.
 * mark and reset save and restore this count along with the underlying stream's position.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class LimitedInputStream extends FilterInputStream {
    public long markPosition = -1;
    public long remaining;

    public LimitedInputStream(InputStream inputStream) {
        super(inputStream);
        Objects.requireNonNull(inputStream);
        this.remaining = 1048577;
    }

    @Override
    public final int available() throws IOException {
        // Never reports more than remaining, so callers are not offered bytes past the cap.
        return (int) Math.min((long) this.in.available(), this.remaining);
    }

    @Override
    public final synchronized void mark(int i) {
        this.in.mark(i);
        // Saves the count rather than a position, so reset restores the count that matched the
        // marked point.
        this.markPosition = this.remaining;
    }

    @Override
    public final int read() throws IOException {
        if (this.remaining == 0) {
            // Ends the stream at the cap even if the underlying stream has more data.
            return -1;
        }
        int read = this.in.read();
        if (read != -1) {
            this.remaining--;
        }
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        if (!this.in.markSupported()) {
            throw new IOException("Mark not supported");
        } else if (this.markPosition != -1) {
            this.in.reset();
            // Example: mark at remaining 100, read 30 bytes down to 70, then reset restores 100.
            this.remaining = this.markPosition;
        } else {
            throw new IOException("Mark not set");
        }
    }

    @Override
    public final long skip(long j) throws IOException {
        long min = Math.min(j, this.remaining);
        long skip = this.in.skip(min);
        // The underlying skip may move fewer bytes than requested, and only the actual count is
        // deducted.
        this.remaining -= skip;
        return skip;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        long j = this.remaining;
        if (j == 0) {
            return -1;
        }
        // Example: with remaining 10 and i2 = 4096, at most 10 bytes are read, after which read
        // returns -1. The int cast is in range because min is at most i2.
        long min = Math.min((long) i2, j);
        int read = this.in.read(bArr, i, (int) min);
        if (read != -1) {
            this.remaining -= (long) read;
        }
        return read;
    }
}
