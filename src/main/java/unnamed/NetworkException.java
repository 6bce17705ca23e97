package unnamed;

import java.io.IOException;

/** A request of the pickup screen failed for want of a connection. */
public final class NetworkException extends RuntimeException {
    public NetworkException(IOException cause) {
        super(cause);
    }
}
