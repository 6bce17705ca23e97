package unnamed;

import java.util.Collections;

/**
 * A free order the driver tapped: when the order's vehicle type (as filterByFilterTypes reads it)
 * is not the driver's, the screen says the order does not suit the vehicle; an order paid through
 * Sberbank Online needs the driver's Sberbank phone (else the screen asks for it); otherwise the
 * order's details open.
 */
public final class OrdersEventsHandler extends LambdaBase implements Function1<DistancedFreeOrder, kotlin.Unit> {
    private final OrdersPresenter presenter;
    private final FreeOrdersFragment view;

    public OrdersEventsHandler(OrdersPresenter presenter, FreeOrdersFragment view) {
        super(1);
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public Object invoke(Object value) {
        DistancedFreeOrder clicked = (DistancedFreeOrder) value;
        DriverProfile driver = presenter.driverRepository.requireProfile().driverProfile;
        VehicleType vehicle = driver != null ? driver.vehicleType : null;
        String sberPhone = driver != null ? driver.sberPhone : null;
        if (vehicle != null && presenter.filterByFilterTypes(Collections.singletonList(clicked), Collections.singletonList(vehicle)).isEmpty()) {
            view.showOrderNotSupported();
        } else if (clicked.order.payment.method instanceof PaymentMethod.SberbankMethod && (sberPhone == null || sberPhone.isEmpty())) {
            view.showSberbankRequired();
        } else {
            presenter.navigator.enqueue(OrderDetailsFragment.Companion.newInstance(clicked.order, clicked.distance));
        }
        return kotlin.Unit.INSTANCE;
    }
}
