/*
 * Immutable value for a saved address: its id, a kind of home, work or other, a name, an address
 * item and a comment. Text form, hashing and equality all cover these five fields, so two
 * instances with the same values compare equal and hash alike.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteAddress {

    public final int id;

    public final AddressType type;

    public final String name;

    public final ItemType address;

    public final String comment;

    public enum AddressType {

        HOME,

        WORK,

        OTHER

    }

    public FavoriteAddress(
            int id,
            AddressType type,
            String name,
            ItemType address,
            String comment) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.address = address;
        this.comment = comment;
    }

    @Override
    public String toString() {
        return "FavoriteAddress(id="
                + this.id
                + ", type="
                + this.type
                + ", name="
                + this.name
                + ", address="
                + this.address
                + ", comment="
                + this.comment + ")";
    }

    @Override
    public int hashCode() {
        // Folds fields in declaration order with multiplier 31, and null fields count as 0; e.g.
        // id 2 with every other field null gives 62, then 1922, 59582 and finally 1847042.
        return (((this.id * 31 + (this.type != null ? this.type.hashCode() : 0)) * 31
                + (this.name != null ? this.name.hashCode() : 0)) * 31
                + (this.address != null ? this.address.hashCode() : 0)) * 31
                + (this.comment != null ? this.comment.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once; otherwise the other object must be a FavoriteAddress
        // whose id matches and whose other fields match under null-tolerant Intrinsics.areEqual.
        if (this != o) {
            if (o instanceof FavoriteAddress) {
                FavoriteAddress other = (FavoriteAddress) o;
                return this.id == other.id
                        && Intrinsics.areEqual(this.type, other.type)
                        && Intrinsics.areEqual(this.name, other.name)
                        && Intrinsics.areEqual(this.address, other.address)
                        && Intrinsics.areEqual(this.comment, other.comment);
            }

            return false;
        }

        return true;
    }
}
