/*
 * Sort order on a field path, with the direction carrying a sign of 1 for ascending or -1 for
 * descending.
 */
package unnamed;

public class SortKey {

    public enum SortDirection {
        ASCENDING(1),
        DESCENDING(-1);

        public final int sign;

        SortDirection(int sign) {
            this.sign = sign;
        }
    }

    public final SortDirection direction;
    public final FieldPath field;

    public SortKey(SortDirection direction, FieldPath field) {
        this.direction = direction;
        this.field = field;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof SortKey)) {
            return false;
        }
        SortKey otherKey = (SortKey) other;
        // Two keys are equal only when both the direction and the field path match.
        return direction == otherKey.direction && field.equals(otherKey.field);
    }

    @Override
    public int hashCode() {
        // The hash starts at 29 and folds in direction, then field, each with multiplier 31.
        int result = 29;
        result = 31 * result + direction.hashCode();
        result = 31 * result + field.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Descending keys print with a leading minus, so a descending field printing as name shows
        // as -name, while an ascending one shows as name.
        return (direction == SortDirection.ASCENDING ? "" : "-") + this.field.asString();
    }
}
