/*
 * Gives a name and a way to wrap one output stream inside another, which may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface Compressor {
    String getName();

    OutputStream wrap(OutputStream outputStream) throws IOException;
}
