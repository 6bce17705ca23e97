package unnamed;

/**
 * An item of the list whose type ObjectListHolder holds; no code reads a member of it.
 */
public final class HeldItem {
}
