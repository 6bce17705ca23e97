package unnamed;

/** Receives the ready map, wrapped for the app's side. */
public interface OnMapReadyListener {
    void onMapReady(MapWrapper map);
}
