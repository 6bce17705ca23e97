package unnamed;

public final class DelegatingSource implements SnapshotSource, Startable {
  public final OffersViewModel2 delegate;
  /**
   * The same object as delegate, fixed at construction. getSnapshot() never returns a separate
   * copy.
   */
  public final OffersViewModel2 snapshot;

  public DelegatingSource(OffersViewModel2 offersViewModel) {
    this.delegate = offersViewModel;
    this.snapshot = offersViewModel;
  }

  @Override
  public OffersViewModel2 getSnapshot() {
    return this.snapshot;
  }

  @Override
  public boolean isCancelled() {
    return this.delegate.isCancelled();
  }

  @Override
  public void start() {
    this.delegate.start();
  }
}
