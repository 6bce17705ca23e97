package unnamed;

/**
 * The location events of a LocationSource: the listener that startLocationUpdates hands the
 * updates to (LocationSource names no member of it).
 */
public interface LocationEvents {

    interface Listener {
    }
}
