package unnamed;

/**
 * A section of an address list, by its type (FavoriteAddressesTitleLambda titles the favourite
 * addresses' section).
 */
public final class AddressSection {
    public final Type type;

    public AddressSection(Type type) {
        this.type = type;
    }

    /** The section kinds that the callers name. */
    public enum Type {
        FAVORITE_ADDRESSES
    }
}
