package unnamed;

import com.google.zxing.common.BitArray;

/**
 * Base for writers that append their bits to a BitArray; parent may be null.
 */
public abstract class ChunkWriter {

    public abstract void write(BitArray out, byte[] chunk);

    public static final ChunkWriter EMPTY = new EmptyChunkWriter(null, 0, 0);
    public final ChunkWriter parent;

    public ChunkWriter(ChunkWriter parent) {
        super();
        this.parent = parent;
    }

}
