package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes streams to an output.
 */
public interface StreamWriter {

    /**
     * Writes some data to the output.
     *
     * @param output the output to write data to
     * @throws IOException in case of I/O error.
     */
    int writeTo(OutputStream output) throws IOException;
}
