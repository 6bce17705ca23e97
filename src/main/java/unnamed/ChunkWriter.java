package unnamed;

/**
 * Base for writers that emit a byte chunk to a ChunkSink; parent may be null.
 */
public abstract class ChunkWriter {

    public abstract void write(ChunkSink out, byte[] chunk);

    public static final ChunkWriter EMPTY = new EmptyChunkWriter(null, 0, 0);
    public final ChunkWriter parent;

    public ChunkWriter(ChunkWriter parent) {
        super();
        this.parent = parent;
    }

}
