/*
 * Installs a provider into a target once: the first run swaps EmptySupplier.INSTANCE for the
 * provider and detaches the delegate, and a later run throws IllegalStateException.
 */
package unnamed;

import java.util.Objects;

public final class ProvideTask implements Runnable {

    public final Target target;
    public final Provider value;

    @Override
    public void run() {
        Target target = this.target;
        Provider value = this.value;
        int id = Target.state;
        if (target.supplier == EmptySupplier.INSTANCE) {
            Singleton delegate;
            synchronized (target) {
                delegate = target.delegate;
                target.delegate = null;
                target.supplier = value;
            }
            // A null delegate makes this throw NullPointerException after the swap has already
            // happened.
            Objects.requireNonNull((Singletons) delegate);
            return;
        }
        throw new IllegalStateException("provide() can be called only once.");
    }

    public ProvideTask(Target target, Provider provider) {
        this.target = target;
        this.value = provider;
    }
}
