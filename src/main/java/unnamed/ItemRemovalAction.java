/*
 * Zero-argument callback bound to a StatisticsFragment and a ServiceProvider; invoking it pushes
 * that provider into the fragment's periodRelay and returns the unit value.
 */
package unnamed;

public final class ItemRemovalAction extends Lambda implements Function0<UnitValue> {
    public final ServiceProvider $model;
    public final StatisticsFragment this$0;

    public ItemRemovalAction(StatisticsFragment statisticsFragment, ServiceProvider tokenDataSource) {
        super(0);
        this.this$0 = statisticsFragment;
        this.$model = tokenDataSource;
    }

    @Override
    public UnitValue invoke() {
        this.this$0.periodRelay.accept(this.$model);
        return UnitValue.INSTANCE;
    }
}
