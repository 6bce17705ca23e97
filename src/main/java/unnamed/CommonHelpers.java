package unnamed;

/** Number helpers for ordering values of mixed kinds. */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    /**
     * Orders a double against a long whose whole part it equals: the double's fraction decides,
     * so 2.5 is after 2 and -2.5 before -2.
     */
    public static int compareExact(double doubleValue, long longValue) {
        int whole = Long.compare((long) doubleValue, longValue);
        if (whole != 0) {
            return whole;
        }
        double fraction = doubleValue - (long) doubleValue;
        return fraction > 0 ? 1 : fraction < 0 ? -1 : 0;
    }
}
