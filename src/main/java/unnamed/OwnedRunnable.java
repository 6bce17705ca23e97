/*
 * Queues a runnable onto a coordinator's pending list inside a beginUpdate/endUpdate bracket,
 * after checking that the coordinator is not closed.
 */
package unnamed;

import java.util.ArrayList;

public final class OwnedRunnable implements Runnable {
    public final UpdateCoordinator owner;
    public final Runnable action;

    public OwnedRunnable(UpdateCoordinator coordinator, Runnable body) {
        owner = coordinator;
        action = body;
    }

    @Override
    public final void run() {
        owner.beginUpdate();
        owner.checkNotClosed();

        // The pending list is created lazily, on the first queued action.
        if (owner.pending == null) {
            owner.pending = new ArrayList();
        }

        owner.pending.add(action);
        owner.endUpdate();
    }
}
