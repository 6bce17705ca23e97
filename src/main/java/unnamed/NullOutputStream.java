/*
 * Output stream that discards every byte written to it.
 */
package unnamed;

import java.io.OutputStream;
import java.util.Objects;

public final class NullOutputStream extends OutputStream {

    @Override
    public final void write(byte[] b) {
        // Array writes still throw NullPointerException for a null array; the offset and length
        // are not checked.
        Objects.requireNonNull(b);
    }

    @Override
    public final void write(final byte[] b, final int off, final int len) {
        Objects.requireNonNull(b);
    }

    @Override
    public final void write(int b) {
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }

}
