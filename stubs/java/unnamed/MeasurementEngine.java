// Stand-in for the measurement service's engine, which its components and its binder share: the
// app's context, the log, the worker, the utilities and the user properties it keeps per app; and,
// for the binder's calls, each app's metadata, logged events and error events and its store
// (MeasurementStore), all in memory.
package unnamed;

import android.content.Context;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MeasurementEngine {
    public final Context context;
    public final MeasurementLogger logger = new MeasurementLogger("FA");
    public final MeasurementWorker worker = new MeasurementWorker();
    public final MeasurementUtils utils = new MeasurementUtils();
    /** Each app's user properties, by app id and then by name. */
    public final Map<String, Map<String, Object>> properties = new HashMap<>();

    /** Each app's metadata, as the last call for the app carried it, by app id. */
    public final Map<String, Future> apps = new HashMap<>();
    /** Each app's logged events and error events, by app id. */
    public final Map<String, List<Payload>> events = new HashMap<>();
    public final Map<String, List<Bundle>> errorEvents = new HashMap<>();
    public final MeasurementStore store = new MeasurementStore(this);
    /** The hub the engine works for (its log), where it was made for one. */
    public AppMeasurementManager runtime;

    public MeasurementEngine(Context context) {
        this.context = context;
    }

    public MeasurementEngine(AppMeasurementManager runtime) {
        this(runtime.context);
        this.runtime = runtime;
    }

    public void ensureReady() {
        worker.checkOnWorkerThread();
    }

    public void checkOnWorkerThread() {
        worker.checkOnWorkerThread();
    }

    public MeasurementWorker worker() {
        return worker;
    }

    public MeasurementWorker getWorker() {
        return worker;
    }

    public MeasurementStore getStore() {
        return store;
    }

    public MeasurementStore getApi() {
        return store;
    }

    /** Takes in the app's metadata that a call carried: it is the app's from now on. */
    public void process(Future app) {
        worker.checkOnWorkerThread();
        apps.put(app.id, app);
    }

    /**
     * One pass over the events the engine keeps: with no server here none is sent, so each app's
     * waiting events are only counted in the log.
     */
    public void process() {
        for (Map.Entry<String, List<Payload>> app : events.entrySet()) {
            logger.verbose.logWithTwoArgs("Events waiting for app", app.getKey(), app.getValue().size());
        }
    }

    /** Keeps a logged event for the app. */
    public void deliver(Payload event, String appId) {
        worker.checkOnWorkerThread();
        add(events, appId, event);
        logger.verbose.logWithArg("Logging event for app", appId);
    }

    /** Keeps an error event (its parameters) for the app. */
    public void storeErrorEvent(String appId, Bundle params) {
        worker.checkOnWorkerThread();
        add(errorEvents, appId, params);
    }

    private static <T> void add(Map<String, List<T>> byApp, String appId, T value) {
        List<T> values = byApp.get(appId);
        if (values == null) {
            values = new ArrayList<>();
            byApp.put(appId, values);
        }
        values.add(value);
    }

    /** The engine's calls run on its worker. */
    public void prepare() {
        worker.checkOnWorkerThread();
    }

    public void setProperty(Record property, Future app) {
        worker.checkOnWorkerThread();
        Map<String, Object> values = properties.get(app.id);
        if (values == null) {
            values = new HashMap<>();
            properties.put(app.id, values);
        }
        values.put(property.name, property.getValue());
        logger.verbose.logWithTwoArgs("Setting user property", property.name, app.id);
    }

    public void deleteProperty(Record property, Future app) {
        worker.checkOnWorkerThread();
        Map<String, Object> values = properties.get(app.id);
        if (values != null) {
            values.remove(property.name);
        }
        logger.verbose.logWithTwoArgs("Removing user property", property.name, app.id);
    }
}
