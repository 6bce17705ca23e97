package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A named encoding, undone by unwrapping an input stream (ContentEncoding's reading side).
 */
public interface ContentDecoder {
    String getName();

    InputStream unwrap(InputStream inputStream) throws IOException;
}
