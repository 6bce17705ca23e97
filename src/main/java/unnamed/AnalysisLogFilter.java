/*
 * Accepts file names made of analysis_log_, one or more digits and a json ending, whatever the
 * directory.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class AnalysisLogFilter implements FilenameFilter {
    public AnalysisLogFilter() {}

    @Override
    public boolean accept(File file, String str) {
        return str.matches(String.format("^%s[0-9]+.json$", new Object[]{"analysis_log_"}));
    }
}
