/*
 * Runnable that copies the buffer's pending value into its current value each time it runs.
 */
package unnamed;

public final class CommitTask implements Runnable {
    public final ValueBuffer owner;

    public CommitTask(ValueBuffer owner) {
        this.owner = owner;
    }

    public final void run() {
        ValueBuffer buffer = owner;
        buffer.current = buffer.pending;
    }
}
