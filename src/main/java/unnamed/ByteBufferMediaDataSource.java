/*
 * Serves the bytes of a ByteBuffer to Android media APIs as a MediaDataSource; getSize reports the
 * buffer's limit, and the factory argument is not stored.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferMediaDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaDataSource(MediaDecoder.ByteBufferSourceFactory blobItem, ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // Positions at or past the limit report end of data with -1.
        if (position >= this.buffer.limit()) {
            return -1;
        }
        ((Buffer) this.buffer).position((int) position);
        int bytesAvailable = this.buffer.remaining();
        // For example, with limit 100, position 90 and size 32, remaining is 10, so 10 bytes are
        // copied and 10 is returned.
        int readSize = Math.min(size, bytesAvailable);
        this.buffer.get(buffer, offset, readSize);
        return readSize;
    }

    @Override
    public void close() {
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }
}
