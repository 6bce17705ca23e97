package unnamed;

/** No address of a project the app serves was found at the map point. */
public final class ResolveAddressException extends RuntimeException {
    public final GeoPoint point;

    public ResolveAddressException(GeoPoint point) {
        super("No address found at " + point);
        this.point = point;
    }
}
