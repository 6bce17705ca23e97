package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a stream of bytes and hands it to a Callback (StreamByteWriter is one).
 */
public interface StreamOpener {

    interface Callback {
        /** Called with the opened stream and the number of bytes to take from it. */
        void onOpened(InputStream readable, int byteSize) throws IOException;
    }
}
