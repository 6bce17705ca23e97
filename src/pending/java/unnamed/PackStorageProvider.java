package unnamed;

public final class PackStorageProvider implements ValueProvider {

  public final ValueProvider<PackStorage> storageProvider;
  public final ValueProvider<PackRunnerFactory> runnerProvider;
  public final ValueProvider<PackScheduler> schedulerProvider;
  public final ValueProvider<PackStateStore> stateProvider;

  public PackStorageProvider(
      ValueProvider<PackStorage> storageProvider,
      ValueProvider<PackRunnerFactory> runnerProvider,
      ValueProvider<PackScheduler> schedulerProvider,
      ValueProvider<PackStateStore> stateProvider) {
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
