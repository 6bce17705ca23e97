/*
 * Immutable value wrapper around an integer reason id; its equality, hash code and text form all
 * depend on that id alone.
 */
package unnamed;

public final class CancelReason {

    public final int reasonId;

    public CancelReason(int reasonId) {
        this.reasonId = reasonId;
    }

    @Override
    public int hashCode() {
        return reasonId;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when the other object is a CancelReason with the same id, so new
        // CancelReason(3) equals another CancelReason(3), both hash to 3, and both print as
        // "CancelReason(id=3)".
        if (this != o) {
            if (o instanceof CancelReason) {
                CancelReason other = (CancelReason) o;
                if (this.reasonId == other.reasonId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "CancelReason(id=" + this.reasonId + ")";
    }

}
