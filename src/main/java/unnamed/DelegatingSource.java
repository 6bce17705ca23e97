/*
 * Adapts one offers view model to the snapshot and start contracts, forwarding cancellation checks
 * and start calls to it.
 */
package unnamed;

public final class DelegatingSource implements SnapshotSource, Startable {
  public final TrainingOffersViewModel delegate;
  /**
   * Holds the same object as delegate, so getSnapshot returns the wrapped model itself.
   */
  public final TrainingOffersViewModel snapshot;

  public DelegatingSource(TrainingOffersViewModel offersViewModel) {
    this.delegate = offersViewModel;
    this.snapshot = offersViewModel;
  }

  @Override
  public TrainingOffersViewModel getSnapshot() {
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
