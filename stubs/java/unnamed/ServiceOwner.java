// Stand-in for the measurement engine's connection to the measurement service: on the worker it
// hands the bound service to its client, or clears the client where the binding gave none, and
// tells the client when the service goes.
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceOwner implements ServiceConnection {
    public final Session2 session;

    public ServiceOwner(Session2 session) {
        this.session = session;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder == null) {
            session.delegate.getCrashLogFactory().enqueue(new ClearCachedViewRunnable(this));
            return;
        }
        RecordService service = new MeasurementServiceProxy(binder);
        session.delegate.getCrashLogFactory().enqueue(() -> {
            session.recordService = service;
            session.onConnected();
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        session.delegate.getCrashLogFactory().enqueue(new ComponentDisconnectTask(this, name));
    }
}
