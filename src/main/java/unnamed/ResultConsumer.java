/*
 * Function adapter that passes each FlagValue to presenter.handleResult with a null second
 * argument and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ResultConsumer extends Lambda implements Function1<FlagValue, UnitValue> {
  public final ResultPresenter presenter;

  @Override
  public Object invoke(Object p1) {
    FlagValue value = (FlagValue) p1;
    this.presenter.handleResult(value, null);
    return UnitValue.INSTANCE;
  }

  public ResultConsumer(ResultPresenter presenter) {
    super(1);
    this.presenter = presenter;
  }
}
