/*
 * Contract for a startable transport whose Listener opens an InputStream on request.
 */
package unnamed;

import java.io.InputStream;

public interface Transport {
    public interface Listener {
        InputStream openStream();
    }

    void setListener(Transport.Listener listener);

    void start();
}
