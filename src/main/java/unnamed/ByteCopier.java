package unnamed;

/**
 * Copies a range of a byte array into a new array (ByteArrayCopier's type).
 */
public interface ByteCopier {
    byte[] copyRange(byte[] source, int start, int length);
}
