/*
 * Cancels the owner's pending task on its handler and, when the config flag is enabled, clears the
 * stored pending preference flag.
 */
package unnamed;

public final class PendingRunnableCanceller {
    public PendingTask pendingRunnable;
    public final ScheduledComponent owner;

    public PendingRunnableCanceller(ScheduledComponent scheduledComponent) {
        this.owner = scheduledComponent;
    }

    public final void cancelPending() {
        // Called first, before the handler or the preferences are touched.
        this.owner.ensureWorkerThread();
        PendingTask pendingTask = this.pendingRunnable;
        if (pendingTask != null) {
            this.owner.handler.removeCallbacks(pendingTask);
        }
        // The owner must also be a ComponentDelegate, or this cast throws after the callback has
        // already been removed.
        if (((ComponentDelegate) this.owner).delegate.config.isEnabled(ConstantsHolder.resetPendingOnCancel)) {
            this.owner.getPreferences().pendingFlag.set(false);
        }
    }
}
