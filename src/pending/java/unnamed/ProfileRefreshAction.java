package unnamed;

public final class ProfileRefreshAction extends LambdaBase implements Func0<UnitValue> {
    public final ProfileLoader loader;
    public final DateHolder dateHolder;

    public ProfileRefreshAction(ProfileLoader profileLoader, DateHolder holder) {
        super(0);
        this.loader = profileLoader;
        this.dateHolder = holder;
    }

    @Override
    public Object invoke() {
        // The timestamp is stored before the event fires, so reactions that read dateHolder see
        // the new time.
        this.dateHolder.value = TaxiUtils.now();
        ObservableValue refreshEvent = this.loader.host.refreshEvent;
        UnitValue unit = UnitValue.INSTANCE;
        refreshEvent.setValue(unit);
        return unit;
    }
}
