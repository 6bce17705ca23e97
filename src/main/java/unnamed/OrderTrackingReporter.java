/*
 * Two-argument callback run on an Idle delivery-form event. It records analytics only when the
 * owning DeliveryFormViewModel has no errors. For buy-and-delivery forms with a usable pickup
 * address, it records an order-creation event tagged with a tariff label. Otherwise it records an
 * app-usage event. It always returns UnitValue.INSTANCE.
 */
package unnamed;

import java.util.Collections;

public final class OrderTrackingReporter extends LambdaBase implements Function2<Analytics, DeliveryFormViewModel.Event.Idle, UnitValue> {
  public final DeliveryFormViewModel owner;

  @Override
  public Object invoke(Object o, Object o1) {
    Analytics analytics = (Analytics)o;
    DeliveryFormViewModel.Event.Idle event = (DeliveryFormViewModel.Event.Idle)o1;
    if (DeliveryFormViewModel.hasNoErrors(this.owner)) {
      if (this.owner.buyAndDelivery) {
        ItemType address = DeliveryFormViewModel.stateOf(this.owner).from.address;
        boolean needsSeparator = AddressFormatter.needsSeparator(address);
        boolean orderCreated = true;
        // The address counts as usable if needsSeparator accepts it or its shortName is non-empty.
        // A shortName that is null or "" with needsSeparator false leads to the usage event.
        if (!needsSeparator) {
          String shortName = address.shortName;
          if (shortName == null || shortName.length() == 0) {
            orderCreated = false;
          }
        }

        if (orderCreated) {
          // The tariff label is read from the state's buyAndDeliveryTariff flag, not from the owner's
          // field.
          Analytics.track("Создание заказа", Collections.singletonMap("Тариф", DeliveryFormViewModel.stateOf(this.owner).buyAndDeliveryTariff ? "Купим и доставим" : "Доставка"));
        } else {
          Analytics.trackUsage("Пользование приложением", null, 2);
        }
      } else {
        // Forms that are not buy-and-delivery record the same usage event as an unusable address.
        Analytics.trackUsage("Пользование приложением", null, 2);
      }
    }

    return UnitValue.INSTANCE;
  }

  public OrderTrackingReporter(DeliveryFormViewModel owner) {
    super(2);
    this.owner = owner;
  }
}
