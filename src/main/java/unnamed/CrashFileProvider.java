/*
 * Describes a group of crash report files for one app and version, with their source type (Java or
 * native), custom keys and a remove operation.
 */
package unnamed;

import java.io.File;
import java.util.Map;

public interface CrashFileProvider {
    String getAppId();

    File getFilesDir();

    File[] getFiles();

    String getVersion();

    SourceType getSourceType();

    Map<String, String> getCustomKeys();

    void remove();

    enum SourceType {
        JAVA,
        NATIVE
    }
}
