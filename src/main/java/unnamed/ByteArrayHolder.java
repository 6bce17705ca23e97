package unnamed;

/** Holds bytes given at construction; subclasses say how the bytes are read back. */
public abstract class ByteArrayHolder {
    public final byte[] initialBytes;

    public ByteArrayHolder(byte[] initialBytes) {
        this.initialBytes = initialBytes;
    }

    public abstract byte[] getBytes();
}
