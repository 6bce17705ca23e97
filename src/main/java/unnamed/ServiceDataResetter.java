/*
 * Runnable that asks the host's RecordService to start a session with the stored request, and logs
 * an error instead when no service is connected.
 */
package unnamed;

import android.os.RemoteException;

public final class ServiceDataResetter implements Runnable {

    // region Constructors
    public ServiceDataResetter(Session2 host, Future request) {
        super();
        this.host = host;
        this.request = request;
    }
    // endregion

    public final Session2 host;
    public final Future request;

    @Override
    public final void run() {
        RecordService service = this.host.recordService;
        // Without a connection nothing is sent and onResetFinished is not called.
        if (service == null) {
            this.host.getLogger().errorLog.log("Failed to reset data on the service: not connected to service");
        } else {
            try {
                service.startSession(request);
            } catch (RemoteException e) {
                this.host.getLogger().errorLog.log("Failed to reset data on the service: remote exception", e);
            }

            // onResetFinished runs even after a RemoteException, because that error is only
            // logged.
            this.host.onResetFinished();
        }
    }
}
