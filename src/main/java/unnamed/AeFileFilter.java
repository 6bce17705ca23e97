/*
 * Filename filter that accepts only names beginning with ".ae". The directory argument plays no
 * part, and one shared instance is exposed.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class AeFileFilter implements FilenameFilter {
    public static final AeFileFilter INSTANCE = new AeFileFilter();

    @Override
    public boolean accept(File path, String filename) {
        FilenameFilter filter = CrashController.FILTER;
        return filename.startsWith(".ae");
    }

}
