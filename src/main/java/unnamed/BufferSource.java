/*
 * Reads bytes one after another from an okio Buffer, removing them from the buffer as it goes.
 * Reads take bytes from the front of the buffer, seek splits the next bytes off into a separate
 * reader, and close discards whatever is left.
 */
package unnamed;

public class BufferSource extends CheckedBuffer {
    public final okio.Buffer buffer;

    public BufferSource(okio.Buffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void close() {
        try {
            this.buffer.clear();
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public int available() {
        return (int) this.buffer.size();
    }

    @Override
    public ByteReader seek(int i) {
        okio.Buffer buffer = new okio.Buffer();
        // Buffer.write(source, count) moves the next i bytes out of this buffer into the new one.
        // This reader is left past them, and the returned reader holds only that slice.
        buffer.write(this.buffer, i);
        return new BufferSource(buffer);
    }

    @Override
    public int readUnsignedByte() {
        try {
            // The mask gives a value from 0 to 255, so a stored byte of -1 comes back as 255.
            return this.buffer.readByte() & 255;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void readBytes(byte[] destination, int i2, int n) {
        int remainingBytes = n;
        int i4 = i2;
        // Buffer.read may copy fewer bytes than asked for, so the loop repeats until all n bytes
        // are copied. A result of -1 means the buffer ran out before that.
        while (remainingBytes > 0) {
            int bytesRead = this.buffer.read(destination, i4, remainingBytes);
            if (bytesRead == -1) {
                throw new IndexOutOfBoundsException(StringBuilderUtils.concatIntString("EOF trying to read ", remainingBytes, " bytes"));
            }
            remainingBytes -= bytesRead;
            i4 += bytesRead;
        }
    }

    // Lets checked exceptions from the buffer pass through without being declared.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
