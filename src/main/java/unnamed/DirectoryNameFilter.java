/*
 * File filter that keeps subdirectories except the one whose name matches exactly; plain files are
 * always rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.nio.charset.Charset;

public final class DirectoryNameFilter implements FileFilter {
    public final String excludedName;

    public DirectoryNameFilter(String excludedName) {
        this.excludedName = excludedName;
    }

    @Override
    public boolean accept(File file) {
        Charset charset = TextCharsets.DEFAULT_CHARSET;
        // The name check is exact and case-sensitive, so a directory named "Cache" passes when
        // excludedName is "cache".
        return file.isDirectory() && !file.getName().equals(this.excludedName);
    }
}
