package unnamed;

/**
 * A host lifecycle that image loads follow: observers added are told of its starts, stops and
 * destruction.
 */
public interface LifecycleListener {
    void addListener(LifecycleObserver listener);

    void removeListener(LifecycleObserver listener);
}
