/*
 * Stand-in for Crashlytics' crash controller, hidden in the served Crashlytics, as far as the first
 * commit's copies reach it: the filter for its app-exception marker files (".ae" names), the
 * session it opens when made, its crash marker, the native crash data of a session, and its log
 * file. Everything lies in the directory it is given; nothing is sent (no network).
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.UUID;

public final class CrashController {
    /** A part of a session file that writes its fields itself (CrashEventWriter). */
    public interface Writer {
        void writeTo(ProtoWriter writer) throws Exception;
    }

    public static final FilenameFilter FILTER = AeFileFilter.INSTANCE;

    public final CrashMarker crashMarker;
    public final NativeCrashHandler nativeCrashHandler;
    public final LogStore storage;
    public final String currentSessionId = UUID.randomUUID().toString();

    public CrashController(File directory) {
        crashMarker = new CrashMarker(new File(directory, "crash_marker"));
        nativeCrashHandler = new NativeCrashHandler(new File(directory, "native-sessions"));
        storage = new LogStore(new LogWriter(new File(directory, "log")));
    }

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    /** True while a crash is being recorded: its marker is down. */
    public boolean isBusy() {
        return crashMarker.getMarkerFile().exists();
    }

    /** The file whose presence tells that the app crashed. */
    public static final class CrashMarker {
        public final File markerFile;

        public CrashMarker(File markerFile) {
            this.markerFile = markerFile;
        }

        public File getMarkerFile() {
            return markerFile;
        }
    }

    /** The native crash data, a folder per session. */
    public static final class NativeCrashHandler {
        public final File directory;

        public NativeCrashHandler(File directory) {
            this.directory = directory;
        }

        public boolean hasCrashDataForSession(String sessionId) {
            File[] files = new File(directory, sessionId).listFiles();
            return files != null && files.length > 0;
        }
    }

    /** The controller's log, written by its writer. */
    public static final class LogStore {
        public final LogWriter writer;

        public LogStore(LogWriter writer) {
            this.writer = writer;
        }
    }

    /** Appends a line per entry, its time and its text, to the log file. */
    public static final class LogWriter {
        public final File file;

        public LogWriter(File file) {
            this.file = file;
        }

        public synchronized void write(long timestampMillis, String message) throws IOException {
            file.getParentFile().mkdirs();
            try (java.io.Writer out = new FileWriter(file, true)) {
                out.write(timestampMillis + " " + message + "\n");
            }
        }
    }
}
