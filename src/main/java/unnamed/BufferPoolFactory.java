/*
 * Creates a ByteStreamWriter over a new okio Buffer for each call, with the requested size clamped
 * to 4096–1048576.
 */
package unnamed;

public class BufferPoolFactory implements IndexedProvider {
    @Override
    public ByteSink get(int size) {
        int bufferSize = Math.min(1048576, Math.max(4096, size));
        okio.Buffer buffer = new okio.Buffer();

        return new ByteStreamWriter(buffer, bufferSize);
    }
}
