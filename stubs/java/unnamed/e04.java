// Stand-in for gRPC's StreamListener under its shrunk name, as far as its copies reach it: the
// producer of a stream's received messages.
package unnamed;

import java.io.InputStream;

public final class e04 {
    private e04() {
    }

    /** Gives the stream's next received message, or null when none is left. */
    public interface a {
        InputStream next();
    }
}
