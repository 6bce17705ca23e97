// Stand-in for OkHttp's task queue task behind CancelStreamTask (a copy of one of its tasks): only what that copy calls.
package unnamed;

/**
 * A named unit of work for a task queue. runOnce does the work and answers the delay in
 * nanoseconds before it should run again, or -1 to not run again.
 */
public abstract class QueueTask {
    public final String name;
    public final boolean cancelable;

    public QueueTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long runOnce();
}
