// Stand-in for Play Core's asset-pack updater: the storage, the service client (got lazily), the
// state store and the executor (got lazily) it works with; the project's copies only build it.
package unnamed;

import java.util.concurrent.Executor;

public final class PackUpdater {
    public final PackStorage storage;
    public final ProviderValue<PackRunnerFactory> runnerFactory;
    public final PackStateStore stateStore;
    public final ProviderValue<Executor> executor;

    public PackUpdater(PackStorage storage, ProviderValue<PackRunnerFactory> runnerFactory,
            PackStateStore stateStore, ProviderValue<Executor> executor) {
        this.storage = storage;
        this.runnerFactory = runnerFactory;
        this.stateStore = stateStore;
        this.executor = executor;
    }
}
