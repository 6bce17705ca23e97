/*
 * Clears the holder's pending field when run; the holder is captured at construction.
 */
package unnamed;

public final class ClearPendingRunnable implements Runnable {
    public final PendingHolder owner;

    @Override
    public final void run() {
        owner.pending = null;
    }

    public ClearPendingRunnable(PendingHolder holder) {
        this.owner = holder;
    }

}
