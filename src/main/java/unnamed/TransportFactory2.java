package unnamed;

import com.google.android.datatransport.Transport;

/**
 * Creates a transport for T, paired with a mapper between T and byte arrays.
 */
public interface TransportFactory2 {
  <T> Transport<T> create(String str, Class<T> cls, Encoding encoding, Transformer<T, byte[]> mapper);
}
