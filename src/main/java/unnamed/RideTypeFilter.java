/*
 * Predicate over order types that reads the model's current order type anew on each call.
 */
package unnamed;

public final class RideTypeFilter extends Lambda implements Function1<OrderType, Boolean> {

    public final OrderViewModel model;

    public RideTypeFilter(OrderViewModel model) {
        super(1);
        this.model = model;
    }

    public final Boolean invoke(OrderType orderType) {
        // If the current type has ordinal 0, 1 or 2, only types other than CAR, DELIVERY and
        // BUY_AND_DELIVERY pass. With ordinal 3 or 4, every type except the current one passes, so
        // testing the current type itself returns false. Any other ordinal throws
        // UnreachableStateException.
        int ordinal = OrderViewModel.stateOf(this.model).getOrderType().ordinal();
        boolean result = false;
        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
            if (ordinal != 3 && ordinal != 4) {
                throw new UnreachableStateException();
            }
            if (OrderViewModel.stateOf(this.model).getOrderType() != orderType) {
                result = true;
            }
        } else if (orderType != OrderType.CAR
                && orderType != OrderType.DELIVERY
                && orderType != OrderType.BUY_AND_DELIVERY) {
            result = true;
        }
        return result;
    }
}
