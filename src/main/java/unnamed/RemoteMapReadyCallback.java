package unnamed;

/** Passes the maps module's ready map on to an OnMapReadyListener as a MapWrapper. */
public final class RemoteMapReadyCallback extends BinderStub implements MapEventListener {
    public final OnMapReadyListener listener;

    public RemoteMapReadyCallback(OnMapReadyListener listener) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
        this.listener = listener;
    }

    @Override
    public void onMapReady(RemoteMap map) {
        listener.onMapReady(new MapWrapper(map));
    }
}
