/*
 * Stand-in for the Facebook SDK's download of its on-device model and rule files (no Facebook
 * server here): files lie in one local folder under their keys, and nothing is downloaded.
 */
package unnamed;

import java.io.File;

public final class FileLoader {
    /** Where the files lie, one per key. */
    public static final File DIRECTORY = new File(System.getProperty("java.io.tmpdir"), "facebook_models");

    private FileLoader() {
    }

    /** Told of a file once it is there. */
    public interface Callback {
        void onFileLoaded(File file);
    }
}
