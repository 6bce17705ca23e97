package unnamed;

/**
 * An observer that owns what it needs as the children of one composite: the upstream's handle
 * (onSubscribe) and its own resources (a timer). Disposing it ends them all.
 */
public abstract class TaskBase extends CompositeDisposable implements Observer2 {
    @Override
    public void onSubscribe(Startable handle) {
        addChild(handle);
    }

    public final void addResource(Startable resource) {
        addChild(resource);
    }
}
