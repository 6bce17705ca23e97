package unnamed;

import java.util.concurrent.Executor;

/**
 * Builds a new PackUpdater on each get call. The storage and the state store are fetched from
 * their providers at that moment. The runner-factory and executor providers are passed wrapped by
 * ProviderUtils.lazy instead of being fetched now.
 */
public final class PackUpdaterProvider implements Provider3 {
    public final Provider3<PackStorage> dbProvider;
    public final Provider3<PackRunnerFactory> jobProvider;
    public final Provider3<PackStateStore> configProvider;
    public final Provider3<Executor> executorProvider;

    public PackUpdaterProvider(Provider3<PackStorage> db, Provider3<PackRunnerFactory> job, Provider3<PackStateStore> config, Provider3<Executor> executor) {
        this.dbProvider = db;
        this.jobProvider = job;
        this.configProvider = config;
        this.executorProvider = executor;
    }

    @Override
    public final Object get() {
        return new PackUpdater(this.dbProvider.get(), ProviderUtils.lazy(this.jobProvider), this.configProvider.get(), ProviderUtils.lazy(this.executorProvider));
    }
}
