/*
 * Compares two DistancedFreeOrder values on one key chosen by kind, through
 * Checks.compareNullable. OrdersPresenter.comparatorFor uses it as the first key, and
 * SortKeyComparator wrappers add the tie-breaks.
 */
package unnamed;

import java.util.Comparator;

public final class OrderComparator<T> implements Comparator<T> {
    public final int kind;

    @Override
    public final int compare(T o, T o1) {
        int i = kind;
        if (i != 0) {
            boolean z = true;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                throw null;
                            }
                            // Kind 5 compares total price with the arguments swapped, so higher
                            // totals sort first.
                            return Checks.compareNullable(TaxiUtils.sumPrices(((DistancedFreeOrder) o1).order.payment), TaxiUtils.sumPrices(((DistancedFreeOrder) o).order.payment));
                        }
                        // Kind 4 uses sortKey with the arguments swapped, so the highest key comes
                        // first.
                        return Checks.compareNullable(((DistancedFreeOrder) o1).order.sortKey, ((DistancedFreeOrder) o).order.sortKey);
                    }
                    // Kind 3 uses timeLeft with the arguments swapped, so the largest value comes
                    // first.
                    return Checks.compareNullable(((DistancedFreeOrder) o1).order.timeLeft, ((DistancedFreeOrder) o).order.timeLeft);
                }
                Payment payment = ((DistancedFreeOrder) o1).order.payment;
                // Kind 2 ranks whether the summed price reaches recommendedPrice. Because o1's
                // flag is passed first, orders that reach it come ahead: a sum of 300 against 250
                // gives true, which sorts before false.
                Boolean b1 = TaxiUtils.sumPrices(payment) >= payment.recommendedPrice;
                Payment otherPayment = ((DistancedFreeOrder) o).order.payment;
                return Checks.compareNullable(b1, TaxiUtils.sumPrices(otherPayment) < otherPayment.recommendedPrice ? false : z);
            }
            // Kind 1 compares total price in argument order, so the cheapest comes first.
            return Checks.compareNullable(TaxiUtils.sumPrices(((DistancedFreeOrder) o).order.payment), TaxiUtils.sumPrices(((DistancedFreeOrder) o1).order.payment));
        }
        Factor distance = ((DistancedFreeOrder) o).distance;
        // Kind 0 compares distance value in argument order; a missing distance passes null to
        // compareNullable.
        Integer integer1 = distance != null ? distance.value :  null;
        Factor otherDistance = ((DistancedFreeOrder) o1).distance;
        return Checks.compareNullable(integer1, otherDistance != null ? otherDistance.value :  null);
    }

    public OrderComparator(int i) {
        kind = i;
    }
}
