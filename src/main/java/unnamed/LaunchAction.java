/*
 * Function that, when invoked, subscribes a DelegatingSubscriber built around this action to the
 * store's source and returns Unit; the subscriber can reach scope, repository and store through
 * it.
 */
package unnamed;

public final class LaunchAction extends Lambda implements Function0<UnitValue> {
  public final CompositeDisposable scope;
  public final MultiListener repository;
  public final LazyRequestHandler store;

  public LaunchAction(CompositeDisposable scope, MultiListener repository,
      LazyRequestHandler store) {
    super(0);
    this.scope = scope;
    this.repository = repository;
    this.store = store;
  }

  @Override
  public UnitValue invoke() {
    Rx.subscribe(store.source, new DelegatingSubscriber(this));
    return UnitValue.INSTANCE;
  }
}
