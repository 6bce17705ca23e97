/*
 * An IOException that carries another IOException as its cause.
 */
package unnamed;

import java.io.IOException;

public class WrappedIOException extends IOException {
    public WrappedIOException(IOException ioException) {
        super(ioException);
    }
}
