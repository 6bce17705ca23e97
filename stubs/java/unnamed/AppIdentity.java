// Stand-in for the measurement scion's view of the app's identity: the app's id from the
// engine's ConfigStore, and the check that the store is set up.
package unnamed;

public final class AppIdentity {
    public final ConfigStore store;
    public final String appId;

    public AppIdentity(ConfigStore store) {
        this.store = store;
        this.appId = store.primaryIdentifier;
    }

    public void checkInitialized() {
        store.checkInitialized();
    }
}
