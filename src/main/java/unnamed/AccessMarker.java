package unnamed;

/** Marks a call made from inside the owning class; it carries nothing. */
public final class AccessMarker {
}
