package unnamed;

/**
 * The source of bytes that a ByteArrayCopier is made for; the copier reads no member of it.
 */
public interface ByteSource {
}
