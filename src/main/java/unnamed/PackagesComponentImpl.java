/*
 * Hands out its one BoosterPackagesStore and routes its lifecycle to it: start starts the store,
 * and the component counts as disposed once the store is cancelled.
 */
package unnamed;

/** The booster packages screen's component; disposing it disposes the store. */
public final class PackagesComponentImpl implements PackagesComponent, Disposable {
    public final BoosterPackagesStore store;

    public PackagesComponentImpl(BoosterPackagesStore store) {
        this.store = store;
    }

    @Override
    public BoosterPackagesStore getStore() {
        return store;
    }

    @Override
    public void start() {
        store.start();
    }

    @Override
    public boolean isDisposed() {
        return store.isCancelled();
    }
}
