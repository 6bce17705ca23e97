package unnamed;

import android.content.Context;

/**
 * Makes the heartbeat store of a context (DefaultHeartbeatChecker makes it on first use).
 */
public final class HeartbeatStoreFactory implements Provider<HeartbeatStore> {
    public final Context context;

    public HeartbeatStoreFactory(Context context) {
        this.context = context;
    }

    @Override
    public HeartbeatStore get() {
        return new HeartbeatStore(context);
    }
}
