// Stand-in for the measurement engine's component that schedules its runnables on the main
// thread's handler while its calls run on the engine's worker.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ScheduledComponent extends ComponentDelegate {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ScheduledComponent(AppMeasurementManager manager) {
        super(manager);
    }

    public final void ensureWorkerThread() {
        delegate.getCrashLogFactory().checkOnWorkerThread();
    }
}
