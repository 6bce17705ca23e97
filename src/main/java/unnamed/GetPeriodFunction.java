/*
 * Stateless function that maps a StatisticsView to its periodChanges stream. StatisticsViewModel
 * binds it through addBinding so new periods reach getStatistics.
 */
package unnamed;

public final class GetPeriodFunction extends LambdaBase implements Func1<StatisticsView, SubscribableSource<? extends ServiceProvider>> {

    public static final GetPeriodFunction INSTANCE = new GetPeriodFunction();

    public GetPeriodFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        StatisticsView binder = (StatisticsView) o;
        return binder.periodChanges();
    }
}
