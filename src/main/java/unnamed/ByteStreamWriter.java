/*
 * A ByteSink that appends to an okio Buffer and keeps two counters: each write adds its size to
 * written and subtracts it from remaining, which starts at the count given to the constructor.
 */
package unnamed;

public class ByteStreamWriter implements ByteSink {
    public final okio.Buffer output;
    public int written;
    public int remaining;

    public ByteStreamWriter(okio.Buffer output, int count) {
        super();
        this.output = output;
        this.remaining = count;
    }

    @Override
    public int remaining() {
        return remaining;
    }

    @Override
    public void writeByte(byte b) {
        output.writeByte(b);
        --remaining;
        ++written;
    }

    @Override
    public void writeBytes(byte[] bytes, int offset, int count) {
        output.write(bytes, offset, count);
        // remaining is not clamped, so writing more than the initial count makes it negative.
        remaining -= count;
        written += count;
    }

    @Override
    public int readableBytes() {
        // Returns the bytes written through this sink so far, not the size of the buffer.
        return written;
    }

    @Override
    public void flush() {

    }
}
