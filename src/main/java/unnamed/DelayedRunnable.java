/*
 * Runnable that captures a DispatchTarget and an index so that target.process(index) can run later
 * on whatever executor receives it.
 */
package unnamed;

public final class DelayedRunnable implements Runnable {
    public final DispatchTarget target;
    public final int index;

    @Override
    public final void run() {
        target.process(index);
    }

    public DelayedRunnable(DispatchTarget target, int index) {
        this.target = target;
        this.index = index;
    }
}
