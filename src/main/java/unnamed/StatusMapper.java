/*
 * Maps each trigger emission to the next stream for the orders screen. While no state change is in
 * progress, driver status ordinal 0 starts the flow toward FREE and ordinal 1 the flow toward
 * BUSY.
 */
package unnamed;

public final class StatusMapper extends Lambda implements Function1<UnitValue, SubscribableSource<? extends OrdersPresenter.ScreenEvent>> {

  public final OrdersPresenter owner;

  @Override
  public Object invoke(Object input) {
    UnitValue it = (UnitValue) input;
    SubscribableSource stream = EmptySource.EMPTY;
    OrdersPresenter.ScreenState state = OrdersPresenter.stateOf(owner);
    // A change in progress yields null here, and so does any other ordinal below, so the empty
    // source is returned.
    DriverProfile.DriverStatus driverState = state.changingState ? null : state.driverState;
    if (driverState != null) {
      switch (driverState.ordinal()) {
        case 0: {
          stream = OrdersPresenter.buildDriverStateFlow(owner, DriverProfile.DriverStatus.FREE);
          break;
        }
        case 1: {
          stream = OrdersPresenter.buildDriverStateFlow(owner, DriverProfile.DriverStatus.BUSY);
          break;
        }
      }
    }
    return stream;
  }

  public StatusMapper(OrdersPresenter owner) {
    super(1);
    this.owner = owner;
  }

}
