/*
 * Forwards each call to the wrapped stream, so wrapped must be set before use. The read and skip
 * methods catch IOException, store it in ioException and return -1 or 0 instead of throwing, so
 * callers must check the field after reading. release clears both fields and puts the instance
 * into the static pool for reuse.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * {@link InputStream} wrapper that records read errors and returns itself to a shared pool.
 */
public class PooledInputStream extends InputStream {

    /**
     * Shared by all instances and grown as they are released; access in release is guarded by
     * locking on the queue itself.
     */
    public static final Queue<PooledInputStream> pool = new ArrayDeque<>(0);

    public IOException ioException;
    public InputStream wrapped;

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    public void release() {
        ioException = null;
        wrapped = null;

        synchronized (pool) {
            pool.offer(this);
        }
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read(byte[] b) {
        try {
            return wrapped.read(b);
        } catch (IOException e) {
            ioException = e;
        }
        // This -1 looks the same as end of stream, so only a non-null ioException tells a failure
        // apart.
        return -1;
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long n) {
        try {
            return wrapped.skip(n);
        } catch (IOException e) {
            ioException = e;
        }
        return 0;
    }

    @Override
    public int read(byte b[], int off, int len) {
        try {
            return wrapped.read(b, off, len);
        } catch (IOException e) {
            ioException = e;
        }
        return -1;
    }

    @Override
    public int read() {
        try {
            return wrapped.read();
        } catch (IOException e) {
            ioException = e;
        }
        return -1;
    }
}
