// Stand-in for Play Core's asset-pack extraction session: the storage, the service client and
// scheduler (got lazily) and the state store it works with; the project's copies only hold it.
package unnamed;

public final class PackSession {
    public final PackStorage storage;
    public final ProviderValue<PackRunnerFactory> runnerFactory;
    public final ProviderValue<PackScheduler> scheduler;
    public final PackStateStore stateStore;

    public PackSession(PackStorage storage, ProviderValue<PackRunnerFactory> runnerFactory,
            ProviderValue<PackScheduler> scheduler, PackStateStore stateStore) {
        this.storage = storage;
        this.runnerFactory = runnerFactory;
        this.scheduler = scheduler;
        this.stateStore = stateStore;
    }
}
