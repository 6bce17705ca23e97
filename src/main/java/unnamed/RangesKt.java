/*
 * Helpers for clamping and building integer ranges and progressions.
 */
package unnamed;

public class RangesKt {
    /**
     * Clamps a value into the closed range from minimumValue to maximumValue. For example,
     * coerceIn(15, 0, 10) gives 10 and coerceIn(-3, 0, 10) gives 0. A minimum above the maximum
     * throws IllegalArgumentException.
     */
    public static final int coerceIn(int getCoerceIn, int minimumValue, int maximumValue) {
        if (minimumValue <= maximumValue) {
            if (getCoerceIn < minimumValue) {
                return minimumValue;
            } else {
                return getCoerceIn > maximumValue ? maximumValue : getCoerceIn;
            }
        } else {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
        }
    }

    /**
     * A null bound leaves that side open: (5, null, 3) gives 3. Only when both bounds are set is
     * an inverted range rejected. A null value throws NullPointerException whenever a set bound is
     * compared.
     */
    public static final <T extends Comparable<? super T>> T coerceInComparable(T getCoerceInComparable, T minimumValue, T maximumValue) {
        if (minimumValue != null && maximumValue != null) {
            if (minimumValue.compareTo(maximumValue) > 0) {
                throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
            } else if (getCoerceInComparable.compareTo(minimumValue) < 0) {
                return minimumValue;
            } else {
                return getCoerceInComparable.compareTo(maximumValue) > 0 ? maximumValue : getCoerceInComparable;
            }
        } else {
            if (minimumValue != null && getCoerceInComparable.compareTo(minimumValue) < 0) {
                return minimumValue;
            }

            return maximumValue != null && getCoerceInComparable.compareTo(maximumValue) > 0 ? maximumValue : getCoerceInComparable;
        }
    }

    /**
     * Progression from the receiver toward `to` with step -1.
     */
    public static final IntProgression downTo(int $this$downTo, int to) {
        return new IntProgression($this$downTo, to, -1);
    }

    /**
     * Keeps the direction of the given progression and replaces only the size of its step. For
     * example, a step of 3 on a progression with step -1 gives step -3. A step of zero or below
     * throws.
     */
    public static final IntProgression step(IntProgression $this$step, int step) {
        boolean isPositive = step > 0;
        Integer boxedStep = step;
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + '.');
        } else {
            IntProgression intProgression = $this$step;
            int first = intProgression.first;
            int last = intProgression.last;
            int newStep;
            if (intProgression.step <= 0) {
                newStep = -step;
            } else {
                newStep = step;
            }

            return new IntProgression(first, last, newStep);
        }
    }

    public static final IntRange until(int $this$until, int to) {
        // For Integer.MIN_VALUE, `to - 1` would overflow, so the empty range is returned.
        // Otherwise until(0, 3) gives the range 0..2.
        if (to <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        } else {
            return new IntRange($this$until, to - 1);
        }
    }
}
