/*
 * Orders long arrays by the sum of their elements and returns -1, 0 or 1. For example, [1, 2]
 * sorts before [4] because 3 is less than 4.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import java.util.Comparator;

public final class LongArraySumComparator<T> implements Comparator<long[]> {

    public static final LongArraySumComparator INSTANCE = new LongArraySumComparator<>();

    @Override
    public int compare(long[] array, long[] array2) {
        long sum1 = ArraysKt.sum(array);
        long sum2 = ArraysKt.sum(array2);
        if (sum1 < sum2) {
            return -1;
        } else {
            return Long.compare(sum1, sum2) == 0 ? 0 : 1;
        }
    }
}
