/*
 * Task that reports the current screen to the owner's RecordService, tagged with the app's package
 * name. With no service, it only logs an error. A null screen is sent as timestamp 0 with a null
 * key and value. After a successful send it calls markReported, and a RemoteException is logged
 * rather than thrown, which skips markReported.
 */
package unnamed;

import android.os.RemoteException;

public final class ScreenReportRunnable implements Runnable {
    public final Session2 owner;
    public final TimedEntry screen;

    public ScreenReportRunnable(Session2 owner, TimedEntry screen) {
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public final void run() {
        RecordService service = owner.recordService;
        if (service == null) {
            owner.getLogger().errorLog.log("Failed to send current screen to service");
        } else {
            try {
                String packageName = owner.delegate.context.getPackageName();
                if (screen == null) {
                    service.logEvent(0L, null, null, packageName);
                } else {
                    service.logEvent(screen.timestamp, screen.key, screen.value, packageName);
                }

                owner.markReported();
            } catch (RemoteException e) {
                owner.getLogger().errorLog.log("Failed to send current screen to the service", e);
            }

        }
    }
}
