/*
 * Ties a set of pending client keys to a lifecycle. On start, or when flushPending is called, it
 * hands itself to the TaskManager if any keys are pending; on stop it detaches from the manager
 * under the manager's lock.
 */
package unnamed;

public final class ConnectionlessHelper extends LifecycleHelper {
    public final TaskManager manager;

    public final ArraySet2<ClientKey<?>> pendingTasks;

    public ConnectionlessHelper(LifecycleFragment mOrigin,
                         TaskManager manager,
                         Listener mRegistrar) {
        super(mOrigin, mRegistrar);
        this.pendingTasks = new ArraySet2<>();

        this.manager = manager;
        mOrigin.addCallback("ConnectionlessLifecycleHelper", this);
    }

    @Override
    public final void onStart() {
        super.started = true;
        // An empty pending set leaves the manager untouched.
        if ((!this.pendingTasks.isEmpty())) {
            this.manager.addLifecycleHelper(this);
        }

    }

    @Override
    public final void onStop() {
        super.started = false;
        TaskManager manager = this.manager;
        // Detach only if this helper is still the manager's current one
        synchronized (TaskManager.lock) {
            if (manager.lifecycleHelper == this) {
                manager.lifecycleHelper = null;
                manager.pendingKeys.clear();
            }
        }
    }

    @Override
    public final void flushPending() {
        if ((!this.pendingTasks.isEmpty())) {
            this.manager.addLifecycleHelper(this);
        }

    }
}
