/*
 * Stand-in for the Facebook SDK's on-device model entries (a use case's model: its name, version,
 * file url, the rules read from its file and what runs once they are loaded).
 */
package unnamed;

import java.io.File;

public final class RuleSet {
    private RuleSet() {
    }

    public static final class Entry {
        public String name;
        public int version;
        public String url;
        public RuleMap rules;
        public File file;
        public Runnable onLoaded;

        /** Hands the callback the file kept under the key; nothing is fetched from the url here. */
        public static void fetch(String url, String key, FileLoader.Callback callback) {
            File file = new File(FileLoader.DIRECTORY, key);
            if (file.isFile()) {
                callback.onFileLoaded(file);
            }
        }
    }
}
