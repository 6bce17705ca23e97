package unnamed;

import java.io.IOException;
import java.util.Iterator;

/**
 * Joins the string forms of parts with a separator between each two, as DecompressorRegistry's
 * COMMA_JOINER does for the advertised encoding names.
 */
public final class Joiner {
    public final String separator;

    public Joiner(String separator) {
        this.separator = separator;
    }

    /** Appends the parts to the appendable, separated; no parts append nothing. */
    public <A extends Appendable> A appendTo(A appendable, Iterator<?> parts) throws IOException {
        if (parts.hasNext()) {
            appendable.append(String.valueOf(parts.next()));
            while (parts.hasNext()) {
                appendable.append(separator);
                appendable.append(String.valueOf(parts.next()));
            }
        }
        return appendable;
    }
}
