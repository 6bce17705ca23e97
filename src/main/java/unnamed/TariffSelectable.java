/*
 * Immutable pair of a tariff and a checked flag, with equality, hash and text built from both
 * fields. copy$default reads bits of i to decide which fields come from the source instead of the
 * arguments.
 */
package unnamed;

public final class TariffSelectable {
    public final OrderType tariff;

    /**
     * Bit 1 keeps the source tariff and bit 2 keeps its checked flag. With i = 2 and orderType X
     * the result has tariff X and the source's flag; with i = 3 both arguments are ignored.
     */
    public static TariffSelectable copy$default(TariffSelectable tariffSelectable, OrderType orderType, boolean z, int i) {
        OrderType orderType2 = (i & 1) != 0 ? tariffSelectable.tariff : orderType;
        if ((i & 2) != 0) {
            z = tariffSelectable.checked;
        }
        return new TariffSelectable(orderType2, z);
    }

    public final OrderType getTariff() {
        return this.tariff;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("TariffSelectable(tariff=");
        sb.append(this.tariff);
        sb.append(", checked=");
        sb.append(this.checked);
        sb.append(")");
        return sb.toString();
    }

    @Override // java.lang.Object
    public int hashCode() {
        OrderType orderType = this.tariff;
        // Tariff hash (0 for null) times 31, plus 1 when checked; a tariff hashing to 2 gives 62
        // unchecked and 63 checked.
        int hashCode = (orderType != null ? orderType.hashCode() : 0) * 31;
        boolean z = this.checked;
        if (z) {
            z = true;
        }
        return hashCode + (z ? 1 : 0);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TariffSelectable) {
                TariffSelectable tariffSelectable = (TariffSelectable) obj;
                // Equal only when Equality.areEqual accepts both tariffs and the checked flags match, the same
                // fields hashCode uses.
                if (Equality.areEqual(this.tariff, tariffSelectable.tariff) && this.checked == tariffSelectable.checked) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public TariffSelectable(OrderType orderType, boolean checked) {
        this.tariff = orderType;
        this.checked = checked;
    }
    public final boolean checked;
}
