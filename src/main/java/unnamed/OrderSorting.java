package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The feed's orders newest first (by createdAt; equal times by id, higher first), the order that
 * the chosen sorting then keeps among equal orders.
 */
public final class OrderSorting extends LambdaBase implements Function1<List<? extends SearchOrderState>, List<SearchOrderState>> {
    public static final OrderSorting INSTANCE = new OrderSorting();

    public OrderSorting() {
        super(1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object orders) {
        List<SearchOrderState> sorted = new ArrayList<>((List<SearchOrderState>) orders);
        Collections.sort(sorted, (a, b) -> {
            int byTime = Checks.compareNullable(b.createdAt, a.createdAt);
            return byTime != 0 ? byTime : Integer.compare(b.id, a.id);
        });
        return sorted;
    }
}
