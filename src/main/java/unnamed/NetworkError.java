package unnamed;

import java.io.IOException;

/**
 * The network could not be reached.
 */
public class NetworkError extends IOException {
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
