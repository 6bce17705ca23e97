// Stand-in for the measurement engine's query of the service's user properties: asks the bound
// service (for the given app, or for the metadata's app) and hands the answer to the waiting
// thread through the reference.
package unnamed;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class RemoteCallTask implements Runnable {
    private final Session2 session;
    private final AtomicReference reference;
    private final String appId;
    private final String origin;
    private final String prefix;
    private final boolean includeInternal;
    private final Future metadata;

    public RemoteCallTask(Session2 session, AtomicReference reference, String appId, String origin,
                          String prefix, boolean includeInternal, Future metadata) {
        this.session = session;
        this.reference = reference;
        this.appId = appId;
        this.origin = origin;
        this.prefix = prefix;
        this.includeInternal = includeInternal;
        this.metadata = metadata;
    }

    @Override
    public void run() {
        synchronized (reference) {
            try {
                RecordService service = session.recordService;
                if (service == null) {
                    session.getLogger().errorLog.log("Failed to get user properties; not connected to service");
                    return;
                }
                reference.set(appId == null ? service.queryRecordsFiltered(origin, prefix, includeInternal, metadata)
                        : service.queryRecordsWithFlag(appId, origin, prefix, includeInternal));
            } catch (RemoteException e) {
                session.getLogger().errorLog.log("Failed to get user properties", e);
            } finally {
                reference.notify();
            }
        }
    }
}
