package unnamed;

/**
 * An ItemListBase of TypeIdHolder items that adds no members.
 */
public final class CarNumberHolder extends ItemListBase<TypeIdHolder> {
}
