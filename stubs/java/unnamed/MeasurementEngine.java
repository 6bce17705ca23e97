// Stand-in for the measurement service's engine, which its components and its binder share: the
// app's context, the log, the worker, the utilities and the user properties it keeps per app.
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MeasurementEngine {
    public final Context context;
    public final MeasurementLogger logger = new MeasurementLogger("FA");
    public final MeasurementWorker worker = new MeasurementWorker();
    public final MeasurementUtils utils = new MeasurementUtils();
    /** Each app's user properties, by app id and then by name. */
    public final Map<String, Map<String, Object>> properties = new HashMap<>();

    public MeasurementEngine(Context context) {
        this.context = context;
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
