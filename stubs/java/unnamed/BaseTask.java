// Stand-in for OkHttp's task-queue Task, the base of its HTTP/2 task copies: a named task whose
// run() returns the delay in nanoseconds before it runs again, or -1 when it is done.
package unnamed;

public abstract class BaseTask {
    public final String name;
    public final boolean cancelable;

    public BaseTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long run();
}
