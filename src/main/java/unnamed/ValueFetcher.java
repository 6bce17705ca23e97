/*
 * Runnable that resolves a string flag for the owner's app id and publishes it through a shared
 * AtomicReference. It then wakes any thread waiting on that reference's monitor.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ValueFetcher implements Runnable {
    /**
     * The result of the operation is stored here synchronized on this object.
     * The task will call notify() on this field.
     */
    public final AtomicReference result;

    public final Owner owner;

    public ValueFetcher(Owner owner, AtomicReference result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        // The lookup runs holding the reference's monitor, which notify requires. Because notify
        // sits in a finally block, waiters are woken even when the lookup throws, and in that case
        // no new value is set.
        synchronized (this.result) {
            try {
                AtomicReference result = this.result;
                Owner owner = this.owner;
                MeasurementConfig flagConfig = ((ComponentDelegate) owner).delegate.config;
                AppIdentity identity = owner.identity();
                identity.checkInitialized();
                String appId = identity.appId;
                Objects.requireNonNull(flagConfig);
                FlagCache flag = Config.STRING_FLAG;
                // With no app id, the flag resolves from null; otherwise it resolves from the
                // config source's value for that app id and the flag's key.
                result.set(appId == null ? (String) flag.resolve(null) : (String) flag.resolve(flagConfig.source.getFlag(appId, flag.key)));
            } finally {
                this.result.notify();
            }
        }
    }
}
