/*
 * Sets the running thread to Android's background priority (10) before running the subclass's
 * doWork.
 */
package unnamed;

public abstract class PriorityRunnable implements Runnable {
    public abstract void doWork();

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        doWork();
    }
}
