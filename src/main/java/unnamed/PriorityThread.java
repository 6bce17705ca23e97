/*
 * Thread that first lowers its own priority to 10, the Android background level, and then runs the
 * given task.
 */
package unnamed;

public final class PriorityThread extends Thread {
    public final Runnable target;

    @Override
    public void run() {
        android.os.Process.setThreadPriority(10);
        this.target.run();
    }

    public PriorityThread(Runnable target) {
        super();
        this.target = target;
    }
}
