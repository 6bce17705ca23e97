package unnamed;

/** Told when the screen's map is destroyed, so the screen drops what it drew on it. */
public interface MapCallback {
    void cleanup(CarouselView map);
}
