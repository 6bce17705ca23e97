/*
 * Two-argument callback that, only when statsRepository reports isCarsharingLastAddress, logs one
 * analytics event through static Analytics calls. With a route in the state it logs an order event
 * tagged with a tariff label chosen by the vehicle type; without a route it logs a usage event,
 * but only if canProceed accepts the state.
 */
package unnamed;

import java.util.Collections;

public final class OrderCreatedTracker extends Lambda implements Function2<Analytics, UnitValue, UnitValue> {
    public final OrdersViewModel this$0;

    public OrderCreatedTracker(OrdersViewModel ordersViewModel) {
        super(2);
        this.this$0 = ordersViewModel;
    }

    public UnitValue invoke(Analytics analytics, UnitValue unitValue) {
        String str;
        if (this.this$0.statsRepository.isCarsharingLastAddress()) {
            if (OrdersViewModel.stateOf(this.this$0).route != null) {
                // Ordinals 0 to 4 each map to a fixed label; any other ordinal throws
                // NoBranchMatchedException, so a new vehicle type needs its own branch here.
                int ordinal = OrdersViewModel.stateOf(this.this$0).getVehicleType().ordinal();
                if (ordinal == 0) {
                    str = "Автомобиль";
                } else if (ordinal == 1) {
                    str = "Доставка";
                } else if (ordinal == 2) {
                    str = "Купим и доставим";
                } else if (ordinal == 3) {
                    str = "Моторикша";
                } else if (ordinal != 4) {
                    throw new NoBranchMatchedException();
                } else {
                    str = "Мотоцикл";
                }
                Analytics.logEvent("Создание заказа", Collections.singletonMap("Тариф", str));
            } else {
                OrdersViewModel ordersViewModel = this.this$0;
                if (ordersViewModel.canProceed(OrdersViewModel.stateOf(ordersViewModel))) {
                    Analytics.logEvent$default("Пользование приложением", null, 2);
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
