/*
 * Turns a list into a timer-driven stream of DistributionChanged events. Each call starts an
 * interval and passes it, together with a NearestOrderSelector built from this mapper and the
 * list, through SubscribeOnWrapper. It then maps the results with DriverDistributionMapper.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class TimedListMapper extends LambdaBase implements Function1<List<? extends SessionCredentials>,
  Observable<? extends OrdersPresenter.ScreenEvent.DistributionChanged>>
{
  public final OrdersPresenter dispatcher;
  public final Duration config;
  public final Comparator comparator;

  public TimedListMapper(OrdersPresenter dispatcher, Duration config, Comparator comparator) {
    super(1);
    this.dispatcher = dispatcher;
    this.config = config;
    this.comparator = comparator;
  }

  @Override
  public Object invoke(Object p1) {
    List orders = (List)p1;
    // The first tick comes at once, then one each config.seconds * 10 ms (a hundredth of config);
    // for example, 3 seconds gives 30.
    Observable<Long> timer = AsyncUtils.interval(0L, (this.config.seconds * 10), SchedulerSource.get());
    NearestOrderSelector selector = new NearestOrderSelector(this, orders);
    return new MappedObservable(new SubscribeOnWrapper(timer, selector), DriverDistributionMapper.INSTANCE);
  }
}
