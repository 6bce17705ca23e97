package unnamed;

/**
 * Maps an order action to the option it offers on the order sheet by enum ordinal, so reordering
 * OrderAction's constants changes which label each one gets.
 */
public final class OrderActionHandler extends Lambda implements Function2<OrderSheet, OrderAction, UnitValue> {
    public static final OrderActionHandler INSTANCE = new OrderActionHandler();

    public OrderActionHandler() {
        super(2);
    }

    public final UnitValue invoke(OrderSheet sheet, OrderAction action) {
        // Ordinals 0 to 4 and 6 each add one labelled option; ordinal 5 and any other add nothing.
        int ordinal = action.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal == 6) {
                                OrderSheet.addOption("Повторить поездку", null, 2);
                            }
                        } else {
                            OrderSheet.addOption("Отменить бронирование", null, 2);
                        }
                    } else {
                        OrderSheet.addOption("Забронировать заказ", null, 2);
                    }
                } else {
                    OrderSheet.addOption("Автораспределение", null, 2);
                }
            } else {
                OrderSheet.addOption("Принять заказ", null, 2);
            }
        } else {
            OrderSheet.addOption("Предложить цену", null, 2);
        }
        return UnitValue.INSTANCE;
    }
}
