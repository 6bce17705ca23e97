package unnamed;

import com.google.zxing.common.BitArray;

/** Appends one value in bitCount bits (an Aztec code word); ChunkWriter.EMPTY appends nothing. */
public final class EmptyChunkWriter extends ChunkWriter {
    public final int value;
    public final int bitCount;

    public EmptyChunkWriter(ChunkWriter parent, int value, int bitCount) {
        super(parent);
        this.value = value;
        this.bitCount = bitCount;
    }

    @Override
    public void write(BitArray out, byte[] chunk) {
        out.appendBits(value, bitCount);
    }
}
