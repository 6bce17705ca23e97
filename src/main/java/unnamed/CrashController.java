package unnamed;

import java.io.FilenameFilter;

/**
 * Crashlytics' crash controller, as far as the copies in the build reach it: the filter for its
 * app-exception marker files (".ae" names). The rest of the controller (sessions, report files,
 * uploads) is in no file.
 */
public final class CrashController {
    /** A part of a session file that writes its fields itself (CrashEventWriter). */
    public interface Writer {
        void writeTo(ProtoWriter writer) throws Exception;
    }

    public static final FilenameFilter FILTER = AeFileFilter.INSTANCE;
}
