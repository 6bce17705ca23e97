package unnamed;

/**
 * The driver settings' zone flag as the free-order screen's DisplayModeChanged event (the reducer
 * copies it into each shown order's withZone).
 */
public final class BlockedMapper extends LambdaBase implements Function1<Boolean, OrdersPresenter.ScreenEvent.DisplayModeChanged> {
    public static final BlockedMapper INSTANCE = new BlockedMapper();

    public BlockedMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object withZone) {
        return new OrdersPresenter.ScreenEvent.DisplayModeChanged((Boolean) withZone);
    }
}
