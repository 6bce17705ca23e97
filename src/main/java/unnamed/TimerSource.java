package unnamed;

/**
 * The free-order screen's toolbar taps (the toolbar shows the driver's status) as the presenter
 * binds them: StatusMapper switches a FREE driver to BUSY and a BUSY one to FREE. Each tap is
 * handed on as the UnitValue that StatusMapper takes.
 */
public final class TimerSource extends LambdaBase implements Function1<FreeOrdersFragment, Observable<UnitValue>> {
    public static final TimerSource INSTANCE = new TimerSource();

    public TimerSource() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return new RxSource<>(((FreeOrdersFragment) view).getToolbarClicks().map(click -> UnitValue.INSTANCE));
    }
}
