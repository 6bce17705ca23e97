package unnamed;

/** Writes a fixed slice (offset, length) of each chunk; ChunkWriter.EMPTY's slice is empty. */
public final class EmptyChunkWriter extends ChunkWriter {
    public final int offset;
    public final int length;

    public EmptyChunkWriter(ChunkWriter parent, int offset, int length) {
        super(parent);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public void write(ChunkSink out, byte[] chunk) {
        int end = Math.min(chunk.length, offset + length);
        if (end > offset) {
            out.write(chunk, offset, end - offset);
        }
    }
}
