package unnamed;

/** Hands the map's click calls to a MapWrapper click listener. */
public final class MapClickListenerWrapper extends MapClickListenerStub {
    public final MapWrapper.OnMapClickListener config;

    public MapClickListenerWrapper(MapWrapper.OnMapClickListener listener) {
        this.config = listener;
    }
}
