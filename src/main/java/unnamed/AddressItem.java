package unnamed;

/**
 * A row of the route change screen: the route point and whether it may be taken off the route
 * (never the first point, nor either point of a two-point route).
 */
public final class AddressItem {
    public final ItemType address;
    public final boolean removable;

    public AddressItem(ItemType address, boolean removable) {
        this.address = address;
        this.removable = removable;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AddressItem)) return false;
        AddressItem item = (AddressItem) other;
        return removable == item.removable && java.util.Objects.equals(address, item.address);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(address) * 31 + (removable ? 1 : 0);
    }

    @Override
    public String toString() {
        return "AddressItem(address=" + address + ", removable=" + removable + ")";
    }
}
