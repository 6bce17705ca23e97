// Stand-in for the measurement scion's view of the app's identity: the app's id from the
// engine's ConfigStore, and the check that the store is set up.
package unnamed;

public final class IdentityState {
    public final ConfigStore store;
    public final String scopeId;

    public IdentityState(ConfigStore store) {
        this.store = store;
        this.scopeId = store.primaryIdentifier;
    }

    public void ensureInitialized() {
        store.checkInitialized();
    }
}
