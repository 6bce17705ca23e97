package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link StreamOpener.Callback} that writes to a byte array.
 *
 */
public class StreamByteWriter implements StreamOpener.Callback {
    public final byte[] bytes;
    public final int[] offsetHolder;

    public StreamByteWriter(ByteLoader loader, byte[] b, int[] off) {
        super();
        this.bytes = b;
        this.offsetHolder = off;
    }

    /**
     * Called with a readable source to write to a byte array.
     *
     * @param readable Where to read bytes from.
     * @throws IOException if reading from the source fails.
     */
    @Override
    public void onOpened(final InputStream readable, int byteSize) throws IOException {
        try {
            final int size = byteSize;
            // offsetHolder is shared between writers: each call writes at offsetHolder[0], then
            // advances it by byteSize. bytes must have room for that span, or read throws
            // IndexOutOfBoundsException.
            int done = 0;
            while (done < size) {
                int n = readable.read(bytes, offsetHolder[0] + done, size - done);
                if (n < 0) break;
                done += n;
            }
            offsetHolder[0] += size;
        } finally {
            readable.close();
        }
    }
}
