/*
 * Runs one reload step for an owner. After calling prepare, it finds the pending entry for the
 * request's key. It hands that entry to handleMissing when the payload value is null, and to
 * handleLoaded otherwise.
 */
package unnamed;

import java.util.Objects;

public final class ReloadTask implements Runnable {
    public final ReloadOwner reloadOwner;
    public final ReloadRequest request;

    public ReloadTask(ReloadOwner reloadOwner, ReloadRequest reload) {
        this.reloadOwner = reloadOwner;
        this.request = reload;
    }

    @Override
    public final void run() {
        Owner owner = this.reloadOwner.owner;
        owner.prepare();
        if (this.request.payload.getValue() == null) {
            owner = this.reloadOwner.owner;
            ReloadRequest pending = this.request;
            Objects.requireNonNull(owner);
            PendingEntry entry = owner.findEntry(pending.key);
            // When no entry exists for the key, the request is dropped without calling either
            // handler.
            if (entry != null) {
                owner.handleMissing(pending, entry);
            }
        } else {
            owner = this.reloadOwner.owner;
            ReloadRequest pending2 = this.request;
            Objects.requireNonNull(owner);
            PendingEntry entry2 = owner.findEntry(pending2.key);
            if (entry2 != null) {
                owner.handleLoaded(pending2, entry2);
            }
        }
    }
}
