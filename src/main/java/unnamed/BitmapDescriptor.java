package unnamed;

/** A marker image held by the map's side, reached through its handle. */
public final class BitmapDescriptor {
    public final MapHandle delegate;

    public BitmapDescriptor(MapHandle delegate) {
        this.delegate = java.util.Objects.requireNonNull(delegate, "null reference");
    }
}
