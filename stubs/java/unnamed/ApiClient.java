// Stand-in for the measurement engine's task runner, which AppMeasurementManager makes first and
// shares through SharedState, and the measurement SDK's client that the analytics connector's
// session (LocationSession) registers its event listener with: it keeps the listeners registered.
package unnamed;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiClient {
    public final List<AppMeasurementSdk.OnEventListener> listeners = new CopyOnWriteArrayList<>();

    public void registerCallback(AppMeasurementSdk.OnEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
