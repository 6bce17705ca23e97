/*
 * Value type pairing a source index with a target index, compared and hashed by both fields.
 */
package unnamed;

/**
 * Holds the old and the new position of a moved element.
 */
public final class MovedPosition {

    public final int from;
    public final int to;

    public MovedPosition(int from, int to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns true at once; otherwise only another MovedPosition with the
        // same from and to matches, and null yields false.
        if (this != other) {
            if (other instanceof MovedPosition) {
                MovedPosition movedPosition = (MovedPosition) other;
                if (from == movedPosition.from && to == movedPosition.to) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Weighting from by 31 keeps swapped pairs apart: from=1, to=2 gives 33, while from=2,
        // to=1 gives 63.
        return from * 31 + to;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextUtils2.newBuilder("MovedPosition(from=");
        sb.append(from);
        sb.append(", to=");
        return TextUtils2.appendIntAndString(sb, to, ")");
    }
}
