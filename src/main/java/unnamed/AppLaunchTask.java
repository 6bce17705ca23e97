/*
 * Runnable that delivers a launch future to the session's record service. With no service attached
 * it logs and drops the data; otherwise it resets the service state, clears pending store entries,
 * sends queued data and then signals that the session is connected.
 */
package unnamed;

import android.os.RemoteException;

public final class AppLaunchTask implements Runnable {
    public final Future launchInfo;
    public final Session2 service;

    public AppLaunchTask(Session2 session2, Future future) {
        this.service = session2;
        this.launchInfo = future;
    }

    @Override
    public final void run() {
        Session2 session = this.service;
        RecordService recordService = session.recordService;
        if (recordService == null) {
            session.monitor().errorLog.log("Discarding data. Failed to send app launch");
            return;
        }
        try {
            recordService.resetState(this.launchInfo);
            this.service.dataStore().resetPending();
            this.service.sendQueued(recordService, null, this.launchInfo);
            this.service.onConnected();
        } catch (RemoteException e) {
            this.service.monitor().errorLog.log("Failed to send app launch to the service", e);
        }
    }
}
