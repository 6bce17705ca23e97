/*
 * Okio sink that discards everything written to it by skipping those bytes in the source buffer,
 * and it has no timeout.
 */
package unnamed;

import java.io.EOFException;

public final class SkippingSink implements okio.Sink {
    @Override
    public okio.Timeout timeout() {
        return okio.Timeout.NONE;
    }

    @Override
    public void write(okio.Buffer source, long byteCount) throws EOFException {
        // skip throws an EOFException when the buffer holds fewer than byteCount bytes.
        source.skip(byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
