package unnamed;

import kotlin.ranges.ClosedRange;

/**
 * A closed range of comparable values, lower and upper bound included. Kotlin callers read it as a
 * ClosedRange (start, endInclusive); the Java implementations (Range) give lower and upper.
 */
public interface Bounded<T extends Comparable<? super T>> extends ClosedRange<T> {
    T getLower();

    T getUpper();

    @Override
    default T getStart() {
        return getLower();
    }

    @Override
    default T getEndInclusive() {
        return getUpper();
    }

    @Override
    default boolean contains(T value) {
        return value.compareTo(getLower()) >= 0 && value.compareTo(getUpper()) <= 0;
    }

    @Override
    default boolean isEmpty() {
        return getLower().compareTo(getUpper()) > 0;
    }
}
