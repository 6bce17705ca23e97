/*
 * Accepts files whose name starts with the given prefix; the directory argument is ignored and the
 * match is case-sensitive.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

public final class PrefixFilter implements FilenameFilter {
    public final String prefix;

    public PrefixFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override public boolean accept(File file, String name) {
        // Touches the report store's charset constant
        Charset charset = TextCharsets.DEFAULT_CHARSET;
        return name.startsWith(this.prefix);
    }
}
