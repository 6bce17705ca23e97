package unnamed;

/**
 * The element type that ElementList holds; no code reads a member of it.
 */
public final class ElementData {
}
