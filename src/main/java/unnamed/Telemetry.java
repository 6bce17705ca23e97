/*
 * Process-wide static state: a shared trigger, on and off flags, the current session, a sensor
 * manager, an install id and a one-shot sender. Each accessor returns null when
 * CrashReporter2.isTracked reports this class, and reports any throwable there instead of throwing
 * it.
 */
package unnamed;

import android.hardware.SensorManager;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Telemetry {

    public interface Listener {}

    public static final ViewIndexingTrigger registry = new ViewIndexingTrigger();
    public static final AtomicBoolean enabled;
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static ViewIndexer session;
    public static SensorManager sensorManager;
    public static String installId;
    public static volatile Boolean sent = Boolean.FALSE;

    public static Listener logger = new Listener() {
        public void send(String data) {
            if (!CrashReporter2.isTracked(Telemetry.class)) {
                try {
                    // Only the first call schedules a SendTask on the shared executor; setting
                    // sent makes later calls drop their data.
                    if (!sent.booleanValue()) {
                        sent = Boolean.TRUE;
                        Core.getExecutor().execute(new SendTask(data));
                    }
                } catch (Throwable e) {
                    CrashReporter2.report(e, Telemetry.class);
                }
            }
        }
    };

    public static AtomicBoolean getStarted() {
        if (CrashReporter2.isTracked(Telemetry.class)) return null;
        try {
            return started;
        } catch (Throwable e) {
            CrashReporter2.report(e, Telemetry.class);
            return null;
        }
    }

    public static ViewIndexer getSession() {
        if (CrashReporter2.isTracked(Telemetry.class)) return null;
        try {
            return session;
        } catch (Throwable e) {
            CrashReporter2.report(e, Telemetry.class);
            return null;
        }
    }

    static {
        // Telemetry starts out enabled.
        enabled = new AtomicBoolean(true);
    }

    public static String getInstallId() {
        if (CrashReporter2.isTracked(Telemetry.class)) return null;
        try {
            String id = installId;
            // Created lazily on first request and kept in the static field, so later calls in this
            // process return the same random UUID; nothing here keeps it beyond the process.
            if (id == null) {
                id = UUID.randomUUID().toString();
                installId = id;
            }
            return id;
        } catch (Throwable e) {
            CrashReporter2.report(e, Telemetry.class);
            return null;
        }
    }
}
