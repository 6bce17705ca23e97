package unnamed;

public final class ScreenEventHandler extends Lambda implements Function1<OrderDetailsFeature.Effect.Failed, UnitValue> {
    public final OrderDetailsView target;

    public ScreenEventHandler(OrderDetailsView target) {
        super(1);
        this.target = target;
    }

    /**
     * Passes the error of a failed effect straight to the view.
     */
    public UnitValue invoke(OrderDetailsFeature.Effect.Failed failed) {
        target.showError(failed.error);
        return UnitValue.INSTANCE;
    }
}
