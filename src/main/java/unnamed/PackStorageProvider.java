/*
 * Provider that builds a new PackSession on every get(). Storage and state are resolved at once
 * through get(), while the runner and scheduler providers are passed through ProviderUtils.of
 * instead of being resolved.
 */
package unnamed;

public final class PackStorageProvider implements Provider3 {

  public final Provider3<PackStorage> storageProvider;
  public final Provider3<PackRunnerFactory> runnerProvider;
  public final Provider3<PackScheduler> schedulerProvider;
  public final Provider3<PackStateStore> stateProvider;

  public PackStorageProvider(
      Provider3<PackStorage> storageProvider,
      Provider3<PackRunnerFactory> runnerProvider,
      Provider3<PackScheduler> schedulerProvider,
      Provider3<PackStateStore> stateProvider) {
    this.storageProvider = storageProvider;
    this.runnerProvider = runnerProvider;
    this.schedulerProvider = schedulerProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public final Object get() {
    return new PackSession(
        storageProvider.get(),
        ProviderUtils.of(runnerProvider),
        ProviderUtils.of(schedulerProvider),
        stateProvider.get());
  }
}
