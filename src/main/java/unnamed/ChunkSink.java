package unnamed;

/** Takes the bytes a ChunkWriter emits. */
public interface ChunkSink {
    void write(byte[] buffer, int offset, int length);
}
