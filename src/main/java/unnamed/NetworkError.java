package unnamed;

import java.io.IOException;

/**
 * The network could not be reached (RetryInterceptor wraps a failed call in it). It is a
 * WrappedIOException, which the screens that name that type check for.
 */
public class NetworkError extends WrappedIOException {
    public NetworkError(IOException cause) {
        super(cause);
    }
}
