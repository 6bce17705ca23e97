package unnamed;

/**
 * OrderFlowStore's binding of its view's map events (the camera coming to rest).
 */
public final class ScreenTickSource extends Lambda implements Function1<MapScreen, SubscribableSource<MapEvent>> {
    public static final ScreenTickSource INSTANCE = new ScreenTickSource();

    public ScreenTickSource() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((MapScreen) view).getMapEvents();
    }
}
