package unnamed;

/**
 * Turns the values of a binary ("-bin") header into bytes and back.
 */
public interface BinaryMarshaller<T> {
    byte[] toBytes(T value);

    T parseBytes(byte[] serialized);
}
