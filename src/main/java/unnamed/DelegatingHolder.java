/*
 * Wraps a single PriceEstimateStore, exposes it as the current store, and forwards start and
 * isCancelled to it.
 */
package unnamed;

public final class DelegatingHolder implements CurrentStoreProvider, Disposable {
    public final PriceEstimateStore current;
    public final PriceEstimateStore delegate;

    @Override
    public PriceEstimateStore getCurrent() {

        return this.current;
    }

    public DelegatingHolder(PriceEstimateStore delegate) {

        this.delegate = delegate;
        // Current and delegate point to the same store instance.
        this.current = this.delegate;
    }

    @Override
    public void start() {
        this.delegate.start();
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }
}
