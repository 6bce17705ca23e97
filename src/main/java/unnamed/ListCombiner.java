package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest values of a CombineLatestSource as one list, in the sources' order; null values
 * (orders that failed to load or are not accepted orders) are left out.
 */
public final class ListCombiner implements Function1<Object[], List<BookedOrder>> {
    public static final ListCombiner instance = new ListCombiner();

    @Override
    public Object invoke(Object values) {
        Object[] latest = (Object[]) values;
        List<BookedOrder> orders = new ArrayList<>(latest.length);
        for (Object value : latest) {
            if (value != null) {
                orders.add((BookedOrder) value);
            }
        }
        return orders;
    }
}
