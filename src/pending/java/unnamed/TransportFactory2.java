package unnamed;

/**
 * Creates a result callback for T, paired with a mapper between T and byte arrays.
 */
public interface TransportFactory2 {
  <T> ResultCallback<T> create(String str, Class<T> cls, Encoding encoding, Mapper2<T, byte[]> mapper);
}
