package unnamed;

/**
 * A billing period (a subscription's or its introductory price's): number of units, such as 1 of
 * "MONTH". Equal periods are equal values.
 */
public final class BillingPeriod {
    public final int number;
    public final String unit;

    public BillingPeriod(int number, String unit) {
        this.number = number;
        this.unit = unit;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BillingPeriod)) {
            return false;
        }
        BillingPeriod other = (BillingPeriod) o;
        return number == other.number && unit.equals(other.unit);
    }

    @Override
    public int hashCode() {
        return number * 31 + unit.hashCode();
    }

    @Override
    public String toString() {
        return number + " " + unit;
    }
}
