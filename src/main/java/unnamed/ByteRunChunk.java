package unnamed;

import com.google.zxing.common.BitArray;

/**
 * Appends count bytes of the message from start in binary shift (EncodingState's byte runs): a
 * shift code 31 and the run's length go before the first byte, 8 bits each byte. A run of up to 31
 * bytes has a 5-bit length; one of 32 to 62 is sent as two shifts, the second before byte 32; a
 * longer one has one shift with 5 zero bits and an 11-bit length of count - 31.
 */
public final class ByteRunChunk extends ChunkWriter {
    public final int start;
    public final int count;

    public ByteRunChunk(ChunkWriter parent, int start, int count) {
        super(parent);
        this.start = start;
        this.count = count;
    }

    @Override
    public void write(BitArray out, byte[] chunk) {
        for (int i = 0; i < count; i++) {
            if (i == 0 || (i == 31 && count <= 62)) {
                out.appendBits(31, 5);
                if (count > 62) {
                    out.appendBits(count - 31, 16);
                } else if (i == 0) {
                    out.appendBits(Math.min(count, 31), 5);
                } else {
                    out.appendBits(count - 31, 5);
                }
            }
            out.appendBits(chunk[start + i], 8);
        }
    }
}
