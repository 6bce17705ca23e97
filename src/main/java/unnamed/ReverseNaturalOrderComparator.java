package unnamed;

import java.util.Comparator;

/**
 * Natural order reversed (NaturalOrderComparator.reversed() gives it; its reversed() gives the
 * natural order back).
 */
public final class ReverseNaturalOrderComparator implements Comparator {
    public static final ReverseNaturalOrderComparator INSTANCE = new ReverseNaturalOrderComparator();

    @Override
    public int compare(Object first, Object second) {
        return ((Comparable) second).compareTo(first);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrderComparator.INSTANCE;
    }
}
