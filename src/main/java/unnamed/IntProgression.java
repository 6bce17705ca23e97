/*
 * Normalizes last at construction to the final value the steps actually hit, so the iterator can
 * stop on equality instead of comparing against a bound. Empty progressions are all equal and
 * share one hash, whatever their bounds.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Ints from first towards last by step. last is moved to the last value that the steps reach.
 */
public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        // A zero step would never advance; MIN_VALUE is refused because lastElement and toString
        // negate the step.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = first;
        this.last = lastElement(first, last, step);
        this.step = step;
    }

    /**
     * Floored modulo in [0, b) for positive b: mod(-7, 3) is 2, where -7 % 3 gives -1.
     */
    private static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // For 1..9 step 3: mod(9,3)=0 and mod(1,3)=1, and mod(-1,3)=2, so last becomes 7 (1,
            // 4, 7); start >= end keeps end.
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        // For 10 down to 1 with step -4: mod(10,4)=2 and mod(1,4)=1, so last becomes 1+1=2 (10, 6,
        // 2).
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            private boolean hasNext = !isEmpty();
            private int next = hasNext ? first : last;

            @Override
            public boolean hasNext() {
                return hasNext;
            }

            @Override
            public Integer next() {
                if (!hasNext) {
                    throw new NoSuchElementException();
                }
                int value = next;
                // next is never moved past last, so a progression ending at Integer.MAX_VALUE does
                // not overflow.
                if (value == last) {
                    hasNext = false;
                } else {
                    next += step;
                }
                return value;
            }
        };
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntProgression)) {
            return false;
        }
        IntProgression p = (IntProgression) other;
        return isEmpty() && p.isEmpty() || first == p.first && last == p.last && step == p.step;
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : 31 * (31 * first + last) + step;
    }

    @Override
    public String toString() {
        return step > 0 ? first + ".." + last + " step " + step : first + " downTo " + last + " step " + (-step);
    }
}
