package unnamed;

/**
 * The element type that ResultTypeAdapter holds; no code reads a member of it.
 */
public final class ResultValue {
}
