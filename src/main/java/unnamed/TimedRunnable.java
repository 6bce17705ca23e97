/*
 * Runnable that reports a timeout to its callback, passing back the delay given at construction.
 */
package unnamed;

public class TimedRunnable implements Runnable {
    public final TimeoutHost.Callback callback;
    public final long delayMillis;

    public TimedRunnable(TimeoutHost.Callback callback, long delayMillis) {
        this.callback = callback;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        this.callback.onTimeout(this.delayMillis);
    }
}
