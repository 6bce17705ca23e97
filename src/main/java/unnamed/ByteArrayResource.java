/*
 * Resource wrapper over a non-null byte array: the size is the array's length, and get hands back
 * the stored array itself.
 */
package unnamed;

import java.util.Objects;

public class ByteArrayResource implements ValueHolder2<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        Objects.requireNonNull(data, "Argument must not be null");
        this.data = data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return data;
    }

    /**
     * Nothing is freed here, and the array stays referenced by the holder.
     */
    @Override
    public void release() {
    }
}
