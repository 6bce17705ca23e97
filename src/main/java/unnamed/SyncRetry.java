package unnamed;

import ru.syrelio.core.app.TaxiApplication;

/**
 * After a failed time sync: each online state that NetworkStatus announces runs the sync again
 * with the same app once the device is online; an offline state waits for the next one.
 */
public final class SyncRetry extends Lambda implements Function1<Boolean, UnitValue> {
    public final NtpSyncManager manager;
    public final TaxiApplication app;

    public SyncRetry(NtpSyncManager manager, TaxiApplication app) {
        super(1);
        this.manager = manager;
        this.app = app;
    }

    @Override
    public Object invoke(Object online) {
        if (Boolean.TRUE.equals(online)) {
            manager.startSync(app);
        }
        return UnitValue.INSTANCE;
    }
}
