/*
 * Wraps another comparator and breaks its ties with a second key chosen by kind. Kinds 0 to 2 fall
 * back to distance value in argument order, and kinds 3 to 8 fall back to sortKey, highest first.
 * OrdersPresenter.comparatorFor nests two of these around an OrderComparator, so up to three keys
 * apply in turn; its ordinal-4 sort, for example, compares price highest first, then distance,
 * then sortKey.
 */
package unnamed;

import java.util.Comparator;

public final class SortKeyComparator<T> implements Comparator<T> {
    public final int kind;
    /**
     * Must be a Comparator for the same elements; it is cast on every compare call.
     */
    public final Object delegate;

    @Override
    public final int compare(T o, T o1) {
        int i = kind;
        switch (i) {
            case 0: {
                // The tie-break runs only when the delegate returns 0, so it never reorders items
                // the delegate already separates.
                int compare = ((Comparator)delegate).compare(o, o1);
                if (compare == 0) {
                    Factor distance = ((DistancedFreeOrder) o).distance;
                    Integer integer1 = distance != null ? distance.value :  null;
                    Factor otherDistance = ((DistancedFreeOrder) o1).distance;
                    // A missing distance on either side passes null to compareNullable.
                    compare = Checks.compareNullable(integer1, otherDistance != null ? otherDistance.value :  null);
                }
                return compare;
            }
            case 1: {
                int compare = ((Comparator)delegate).compare(o, o1);
                if (compare == 0) {
                    Factor distance = ((DistancedFreeOrder) o).distance;
                    Integer integer1 = distance != null ? distance.value :  null;
                    Factor otherDistance = ((DistancedFreeOrder) o1).distance;
                    compare = Checks.compareNullable(integer1, otherDistance != null ? otherDistance.value :  null);
                }
                return compare;
            }
            case 2: {
                int compare = ((Comparator)delegate).compare(o, o1);
                if (compare == 0) {
                    Factor distance = ((DistancedFreeOrder) o).distance;
                    Integer integer1 = distance != null ? distance.value :  null;
                    Factor otherDistance = ((DistancedFreeOrder) o1).distance;
                    compare = Checks.compareNullable(integer1, otherDistance != null ? otherDistance.value :  null);
                }
                return compare;
            }
            case 3: {
                int compare = ((Comparator)delegate).compare(o, o1);
                // The arguments are swapped here (o1 before o), so a larger sortKey comes first.
                return compare == 0 ? Checks.compareNullable(((DistancedFreeOrder) o1).order.sortKey, ((DistancedFreeOrder) o).order.sortKey) : compare;
            }
            case 4: {
                int compare = ((Comparator)delegate).compare(o, o1);
                // Kind 4 breaks ties by total price, highest first; comparatorFor puts it after
                // the recommended-price check in the ordinal-1 sort.
                return compare == 0 ? Checks.compareNullable(TaxiUtils.sumPrices(((DistancedFreeOrder) o1).order.payment), TaxiUtils.sumPrices(((DistancedFreeOrder) o).order.payment)) : compare;
            }
            case 5: {
                int compare = ((Comparator)delegate).compare(o, o1);
                return compare == 0 ? Checks.compareNullable(((DistancedFreeOrder) o1).order.sortKey, ((DistancedFreeOrder) o).order.sortKey) : compare;
            }
            case 6: {
                int compare = ((Comparator)delegate).compare(o, o1);
                return compare == 0 ? Checks.compareNullable(((DistancedFreeOrder) o1).order.sortKey, ((DistancedFreeOrder) o).order.sortKey) : compare;
            }
            case 7: {
                int compare = ((Comparator)delegate).compare(o, o1);
                return compare == 0 ? Checks.compareNullable(((DistancedFreeOrder) o1).order.sortKey, ((DistancedFreeOrder) o).order.sortKey) : compare;
            }
            case 8: {
                int compare = ((Comparator)delegate).compare(o, o1);
                return compare == 0 ? Checks.compareNullable(((DistancedFreeOrder) o1).order.sortKey, ((DistancedFreeOrder) o).order.sortKey) : compare;
            }
        }
        // Any kind outside 0 to 8 ends here and throws NullPointerException, because throwing null
        // does.
        throw null;
    }

    public SortKeyComparator(int i, Object o) {
        kind = i;
        delegate = o;
    }
}
