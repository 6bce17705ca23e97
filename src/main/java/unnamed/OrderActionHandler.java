package unnamed;

/**
 * Maps an order action to the analytics event it logs by enum ordinal, so reordering
 * OrderAction's constants changes which label each one gets.
 */
public final class OrderActionHandler extends Lambda implements Function2<Analytics, OrderAction, UnitValue> {
    public static final OrderActionHandler INSTANCE = new OrderActionHandler();

    public OrderActionHandler() {
        super(2);
    }

    public final UnitValue invoke(Analytics sheet, OrderAction action) {
        // Ordinals 0 to 4 and 6 each log one labelled event; ordinal 5 and any other add nothing.
        int ordinal = action.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal == 6) {
                                Analytics.logEvent$default("Повторить поездку", null, 2);
                            }
                        } else {
                            Analytics.logEvent$default("Отменить бронирование", null, 2);
                        }
                    } else {
                        Analytics.logEvent$default("Забронировать заказ", null, 2);
                    }
                } else {
                    Analytics.logEvent$default("Автораспределение", null, 2);
                }
            } else {
                Analytics.logEvent$default("Принять заказ", null, 2);
            }
        } else {
            Analytics.logEvent$default("Предложить цену", null, 2);
        }
        return UnitValue.INSTANCE;
    }
}
