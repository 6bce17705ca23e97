package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filter class accepts file names match specific pattern
 */
public final class FileNameMatchFilter implements FilenameFilter {
    public static final FilenameFilter INSTANCE = new FileNameMatchFilter();

    @Override
    public final boolean accept(File dir, String name) {
        // The whole name must match, because matches is used rather than find. The directory is
        // ignored.
        return FileNamePatterns.NAME_PATTERN.matcher(name).matches();
    }
}
