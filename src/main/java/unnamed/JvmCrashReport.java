/*
 * A crash report backed by a single file. That file serves as the version, the directory and the
 * only entry in the files array. The custom keys are a copy of the map given at construction.
 */
package unnamed;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JvmCrashReport implements CrashFileProvider {

    public final File file;
    public final File[] files;
    public final Map<String, String> params;

    public JvmCrashReport(File file, Map<String, String> params) {
        this.file = file;
        this.files = new File[] { file };
        this.params = new HashMap<String, String>(params);
    }

    @Override
    public String getAppId() {
        String fileName = getVersion();
        // Drops the last extension, so report.cls gives report. A name with no dot makes
        // lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
        return fileName.substring(0, fileName.lastIndexOf('.'));
    }

    @Override
    public SourceType getSourceType() {
        return SourceType.JAVA;
    }

    @Override
    public String getVersion() {
        return file.getName();
    }

    @Override
    public File getFilesDir() {
        return file;
    }

    @Override
    public File[] getFiles() {
        return files;
    }

    @Override
    public Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(params);
    }

    @Override
    public void remove() {

        CrashlyticsLogger.DEFAULT.debug(StringHelpers.newBuilder("Removing report at ").append(file.getPath()).toString());

        file.delete();
    }

}
