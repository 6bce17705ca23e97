package unnamed;

/**
 * The loader that a StreamByteWriter is made for; the writer reads no member of it.
 */
public interface ByteLoader {
}
