// Stand-in for Play Core's service manager's action: work run on the manager's thread (for the
// project's copy, the unbinding).
package unnamed;

public abstract class BaseAction implements Runnable {
    public abstract void unbindFromService();

    @Override
    public final void run() {
        unbindFromService();
    }
}
