// Stand-in for the measurement engine's query of the service's conditional entries: asks the bound
// service (for the given app, or for the metadata's app) and hands the answer to the waiting
// thread through the reference.
package unnamed;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceQueryTask implements Runnable {
    private final Session2 session;
    private final AtomicReference reference;
    private final String appId;
    private final String origin;
    private final String name;
    private final Future metadata;

    public ReferenceQueryTask(Session2 session, AtomicReference reference, String appId, String origin,
                              String name, Future metadata) {
        this.session = session;
        this.reference = reference;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        synchronized (reference) {
            try {
                RecordService service = session.recordService;
                if (service == null) {
                    session.getLogger().errorLog.log("Failed to get conditional properties; not connected to service");
                    return;
                }
                reference.set(appId == null ? service.queryRecordsByKey(origin, name, metadata)
                        : service.queryRecordsList(appId, origin, name));
            } catch (RemoteException e) {
                session.getLogger().errorLog.log("Failed to get conditional properties", e);
            } finally {
                reference.notify();
            }
        }
    }
}
