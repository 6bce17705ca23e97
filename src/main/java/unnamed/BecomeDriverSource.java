package unnamed;

/**
 * OrderFlowStore's binding of the "become a driver" clicks of its view (MapScreen). The store's
 * first name for it, ScreenSource, is NewsFeature's screen source.
 */
public final class BecomeDriverSource extends Lambda implements Function1<MapScreen, SubscribableSource<kotlin.Unit>> {
    public static final BecomeDriverSource INSTANCE = new BecomeDriverSource();

    public BecomeDriverSource() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((MapScreen) view).getBecomeDriverTarget();
    }
}
