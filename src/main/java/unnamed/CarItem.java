package unnamed;

/**
 * An item of the list whose type CarListType holds; no code reads a member of it.
 */
public final class CarItem {
}
