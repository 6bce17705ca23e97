// Stand-in for the measurement engine's client of the measurement service: the service once it is
// bound, the work posted until then, the events its store queued meanwhile and the report of the
// current screen. Its calls run on the engine's worker.
package unnamed;

import android.content.ComponentName;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class Session2 extends InitializationGuard {
    public RecordService recordService;
    public Object cachedView;
    public final List<Runnable> pendingWork = new ArrayList<>();
    public boolean screenReported;

    public Session2(AppMeasurementManager manager) {
        super(manager);
    }

    @Override
    public boolean canInitialize() {
        return false;
    }

    public Logger monitor() {
        return getLogger();
    }

    public MeasurementEventStore dataStore() {
        return delegate.getEventStore();
    }

    public void checkThread() {
        delegate.getCrashLogFactory().checkOnWorkerThread();
    }

    public void checkReady() {
        requireInitialized();
    }

    /** Runs the work at once while the service is bound, and keeps it (up to 1000) until then. */
    public void post(Runnable work) {
        checkThread();
        if (recordService != null) {
            work.run();
        } else if (pendingWork.size() >= 1000) {
            getLogger().errorLog.log("Discarding data. Max runnable queue size reached");
        } else {
            pendingWork.add(work);
        }
    }

    /** Runs the work kept while the service was not bound. */
    public void onConnected() {
        checkThread();
        List<Runnable> work = new ArrayList<>(pendingWork);
        pendingWork.clear();
        for (Runnable runnable : work) {
            runnable.run();
        }
    }

    /** Sends the one event given, or with none the events that the store queued, for the app. */
    public void sendQueued(RecordService service, Payload event, Future app)
            throws RemoteException {
        checkThread();
        if (event != null) {
            service.sendPayload(event, app);
            return;
        }
        for (Payload queued : dataStore().takeQueued()) {
            service.sendPayload(queued, app);
        }
    }

    /** Forgets the bound service; the work posted from now on waits for the next one. */
    public void invalidate() {
        checkThread();
        recordService = null;
    }

    public void markReported() {
        checkThread();
        screenReported = true;
    }

    /** After the service reset the app's data, the events queued before drop too. */
    public void onResetFinished() {
        checkThread();
        dataStore().takeQueued();
    }

    public static void onDisconnected(Session2 session, ComponentName component) {
        session.checkThread();
        if (session.recordService != null) {
            session.recordService = null;
            session.getLogger().verbose.log(
                    "Disconnected from the measurement service", component);
        }
    }

    /** The app's metadata parcel that a call to the service carries: the app's id. */
    public Future buildMetadata(boolean forUpload) {
        return new Future(delegate.getConfigStore().primaryIdentifier);
    }

    public Future createMetadata(boolean forUpload) {
        return buildMetadata(forUpload);
    }

    public void assertWorkerThread() {
        checkThread();
    }

    public void assertInitialized() {
        checkReady();
    }

    public void enqueue(Runnable work) {
        post(work);
    }
}
