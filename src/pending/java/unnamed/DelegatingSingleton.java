/*
 * Lazily created singleton availability check that answers by asking a replaceable delegate, which
 * starts as a default implementation.
 */
package unnamed;

public class DelegatingSingleton extends AvailabilityCheck {
    public static volatile DelegatingSingleton instance;
    public AvailabilityCheck defaultDelegate = new DefaultAvailabilityCheck();
    public AvailabilityCheck delegate = defaultDelegate;

    public static DelegatingSingleton getInstance() {
        if (instance != null) {
            return instance;
        }
        // Double-checked locking. The volatile field publishes a fully built instance, and the
        // second check inside the lock stops two threads from each creating one.
        synchronized (DelegatingSingleton.class) {
            if (instance == null) {
                instance = new DelegatingSingleton();
            }
        }
        return instance;
    }

    @Override
    public boolean isAvailable() {
        return delegate.isAvailable();
    }
}
