/*
 * Interval between two comparable bounds, where a lower bound above the upper one means empty. All
 * empty ranges are equal to each other and share the hash -1, whatever their bounds, while
 * non-empty ranges are compared bound by bound.
 */
package unnamed;

public class Range<T extends Comparable<? super T>> implements Bounded<T> {
    public final T lower;
    public final T upper;

    public Range(T t, T t2) {
        this.lower = t;
        this.upper = t2;
    }

    public boolean isEmpty() {
        // Equal bounds do not make a range empty: 3..3 gives compareTo 0, so isEmpty is false.
        return getLower().compareTo(getUpper()) > 0;
    }

    @Override // unnamed.Bounded
    public T getLower() {
        return this.lower;
    }

    @Override // unnamed.Bounded
    public T getUpper() {
        return this.upper;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Range)) {
            return false;
        }
        // 5..1 equals 9..2 because both are empty, which keeps equals consistent with hashCode's
        // shared -1.
        if (isEmpty() && ((Range) obj).isEmpty()) {
            return true;
        }
        Range range = (Range) obj;
        return Equality.areEqual(lower, range.lower) && Equality.areEqual(upper, range.upper);
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // Example: a lower hash of 2 and an upper hash of 7 give 2*31+7 = 69.
        return upper.hashCode() + (lower.hashCode() * 31);
    }

    @Override
    public String toString() {
        return lower + ".." + upper;
    }
}
