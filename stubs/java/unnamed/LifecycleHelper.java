// Stand-in for Play services' lifecycle callback: a helper that a lifecycle fragment starts and
// stops with its activity; only what the project's copies call.
package unnamed;

public abstract class LifecycleHelper {
    public final LifecycleFragment origin;
    public final Listener registrar;
    public boolean started;

    public LifecycleHelper(LifecycleFragment origin, Listener registrar) {
        this.origin = origin;
        this.registrar = registrar;
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    /** Hands on the work that waits for the activity. */
    public abstract void flushPending();
}
