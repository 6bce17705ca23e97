package unnamed;

/**
 * Crash report file names start with the session id; PREFIX_LENGTH is its length, as
 * SessionPrefixFilter reads it.
 */
public final class FileNames {
    public static final int PREFIX_LENGTH = 35;

    private FileNames() {
    }
}
