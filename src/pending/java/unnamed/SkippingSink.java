package unnamed;

import java.io.EOFException;

/**
 * Sink that consumes and discards written bytes; flush and close have nothing to do.
 */
public final class SkippingSink implements ByteSink {
    @Override
    public SinkTimeout timeout() {
        return SinkTimeout.NONE;
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws EOFException {
        source.skip(byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
