/*
 * Stateless function that maps a ClickSourceView to its clicks stream, shared through the single
 * INSTANCE.
 */
package unnamed;

public final class StatisticsPeriodMapper extends LambdaBase implements Func1<ClickSourceView, SubscribableSource<? extends UnitValue>> {

    public static final StatisticsPeriodMapper INSTANCE = new StatisticsPeriodMapper();

    public StatisticsPeriodMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return ((ClickSourceView) o).clicks();
    }
}
