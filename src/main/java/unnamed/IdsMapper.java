/*
 * Maps a DistributionChanged event to the set of order ids in its distribution. The result is null
 * when either the distribution or its orders list is null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class IdsMapper extends LambdaBase implements Function1<OrdersPresenter.ScreenEvent.DistributionChanged, Set<? extends Integer>> {
    public static final IdsMapper INSTANCE = new IdsMapper();

    public IdsMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        Distribution distribution = ((OrdersPresenter.ScreenEvent.DistributionChanged) it).distribution;
        if (distribution != null) {
            Iterable items = distribution.orders;
            if (items != null) {
                // Ids are gathered into a list first and then converted with
                // CollectionUtils.toSet.
                ArrayList ids = new ArrayList<>(Preconditions.capacity(items, 10));
                for (DistancedFreeOrder freeOrder : (Iterable<DistancedFreeOrder>) items) {
                    // Each entry contributes its nested order's id, boxed.
                    ids.add(Integer.valueOf(freeOrder.order.id));
                }
                return CollectionUtils.toSet(ids);
            }
        }
        return null;
    }
}
