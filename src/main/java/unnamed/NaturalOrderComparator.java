/*
 * Comparator that orders any Comparable by its own compareTo, so non-Comparable arguments cause a
 * ClassCastException. reversed returns the shared ReverseNaturalOrderComparator instance instead
 * of wrapping this one.
 */
package unnamed;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public int compare(Object first, Object second) {
        return ((Comparable)first).compareTo((Comparable)second);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseNaturalOrderComparator.INSTANCE;
    }
}
