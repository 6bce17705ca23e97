package unnamed;

/** Told once the screen's map is ready, with the map as the screen drives it. */
public interface MapReadyCallback {
    void onMapReady(CarouselView map);
}
