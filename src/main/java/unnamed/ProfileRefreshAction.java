/*
 * When invoked, stamps the holder's date with TaxiUtils.now() and then pushes the unit value into
 * the view model's refresh trigger, so the date is already set when the refresh fires.
 */
package unnamed;

public final class ProfileRefreshAction extends LambdaBase implements Func0<UnitValue> {
    public final OrderTariffsLoader loader;
    public final DateHolder dateHolder;

    public ProfileRefreshAction(OrderTariffsLoader profileLoader, DateHolder holder) {
        super(0);
        this.loader = profileLoader;
        this.dateHolder = holder;
    }

    @Override
    public Object invoke() {
        this.dateHolder.date = TaxiUtils.now();
        TypedSupplier refreshEvent = this.loader.viewModel.refreshTrigger;
        UnitValue unit = UnitValue.INSTANCE;
        refreshEvent.accept(unit);
        return unit;
    }
}
