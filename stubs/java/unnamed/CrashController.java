/*
 * Stand-in for Crashlytics' crash controller, hidden in the served Crashlytics, as far as the first
 * commit's copies reach it: the filter for its app-exception marker files (".ae" names), the
 * session it opens when made, its crash marker, the native crash data of a session, its log
 * file, its custom keys and the background worker that records crashes and writes the keys; and
 * for the report sending copies, the report calls' service, the uploader factory and its jobs.
 * Everything lies in the directory it is given or in memory; nothing goes on the network.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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

    /** The app's context; none where the controller was made from a folder alone. */
    public final Context context;
    public final File directory;
    public final KeysMap customKeys = new KeysMap();
    /** One background thread both records crashes and writes the keys, in order. */
    public final BackgroundWorker worker = new BackgroundWorker();
    public final BackgroundWorker reporter = worker;
    /** The service that the report calls reach, the app's ids, the reports and sessions folders. */
    public final RequestFactory requestFactory = new RequestFactory();
    public final AppData appData;
    public final File reportsDirectory;
    public final File sessionPath;
    /** Makes the uploader for an app's settings; ReportSendTask's jobs run on reportExecutor. */
    public final ReportUploader.Factory reportSenderFactory = new ReportSenderFactory(this);
    public final ReportExecutor reportExecutor = new ReportExecutor();
    public final ReportSettings reportSettings = new ReportSettings();
    public final ReportUploader.Factory senderFactory = reportSenderFactory;
    /** The crash-time send tasks run one after another on this runner's thread. */
    public final SerialTaskRunner taskRunner = new SerialTaskRunner(Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Crashlytics Report Sender");
        thread.setDaemon(true);
        return thread;
    }));
    public final ReportCoordinator uploader = new ReportCoordinator();
    /** The extra keys a report sent at crash time carries: none here. */
    public static final Map<String, String> REPORT_EXTRAS = Collections.emptyMap();

    public CrashController(File directory) {
        this(null, directory);
    }

    public CrashController(Context context, File directory) {
        this.context = context;
        this.directory = directory;
        appData = new AppData(context);
        reportsDirectory = new File(directory, "reports");
        sessionPath = new File(directory, "sessions");
        crashMarker = new CrashMarker(new File(directory, "crash_marker"));
        nativeCrashHandler = new NativeCrashHandler(new File(directory, "native-sessions"));
        storage = new LogStore(new LogWriter(new File(directory, "log")));
    }

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    /** Writes the organization's id into a Java report's file, as its last line. */
    public static void processReport(String organizationId, File report) throws IOException {
        try (java.io.Writer out = new FileWriter(report, true)) {
            out.write(organizationId + "\n");
        }
    }

    /** Tags a report file with the organization's id (as processReport does). */
    public static void tagReportFile(String organizationId, File report) throws IOException {
        processReport(organizationId, report);
    }

    /** The report files waiting in the reports folder. */
    public File[] listReportFiles() {
        File[] files = reportsDirectory.listFiles();
        return files == null ? new File[0] : files;
    }

    /** Ends once the jobs queued on the controller's worker before it have run. */
    public static CallbackResult<Void> flushPending(CrashController controller) {
        return controller.worker.submit(() -> null);
    }

    /** Sends one report through the uploader, with the flag it is given. */
    public static final class SendReportsTask implements Runnable {
        public final Context context;
        public final CrashFileProvider report;
        public final ReportUploader uploader;
        public final boolean flag;

        public SendReportsTask(Context context, CrashFileProvider report, ReportUploader uploader, boolean flag) {
            this.context = context;
            this.report = report;
            this.uploader = uploader;
            this.flag = flag;
        }

        @Override
        public void run() {
            uploader.send(report, flag);
        }
    }

    /**
     * The sending of the reports kept for datatransport, none here: a scheduled send is a job on
     * the executor that ends with the settings it was scheduled under.
     */
    public static final class ReportCoordinator {
        public CallbackResult<ReportBuilder> schedule(Executor executor, ReportBuilder settings) {
            return new CallbackResult<>(ParcelUtils.submit(executor, () -> settings));
        }
    }

    /** Readies the controller for sending: its reports folder. */
    public static void prepare(CrashController controller) {
        controller.reportsDirectory.mkdirs();
    }

    /** Runs a report job on the executor it is handed. */
    public static final class ReportExecutor {
        public <T> Task<T> submit(Executor executor, Callable<T> job) {
            return ParcelUtils.submit(executor, job);
        }
    }

    /** Completes once the reports have been handed on for sending. */
    public static final class ReportSettings {
        public final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

        public void complete(Object result) {
            source.trySetResult(result);
        }
    }

    /** True while a crash is being recorded: its marker is down. */
    public boolean isBusy() {
        return crashMarker.getMarkerFile().exists();
    }

    /** The custom keys that go with a report. */
    public static final class KeysMap {
        private final Map<String, String> keys = new HashMap<>();

        public synchronized void put(String key, String value) {
            if (key == null) {
                throw new IllegalArgumentException("Custom attribute key must not be null.");
            }
            keys.put(key.trim(), value);
        }

        public synchronized Map<String, String> snapshot() {
            return Collections.unmodifiableMap(new HashMap<>(keys));
        }
    }

    /** Runs jobs one at a time on its own daemon thread; each job's end completes its result. */
    public static final class BackgroundWorker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Crashlytics Exception Handler");
            thread.setDaemon(true);
            return thread;
        });

        public <T> CallbackResult<T> submit(Callable<T> job) {
            TaskCompletionSource<T> source = new TaskCompletionSource<>();
            executor.execute(() -> {
                try {
                    source.setResult(job.call());
                } catch (Exception e) {
                    source.setException(e);
                }
            });
            return new CallbackResult<>(source.getTask());
        }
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
