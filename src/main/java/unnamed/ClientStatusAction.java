/*
 * Two-argument callback that ignores both arguments, reads the owner's current order status and
 * logs one analytics event for the first two status ordinals, then returns the unit value.
 */
package unnamed;

public final class ClientStatusAction extends Lambda implements Function2<Analytics, UnitValue, UnitValue> {
    public final DriverOrderFeature owner;

    public ClientStatusAction(DriverOrderFeature driverOrderFeature) {
        super(2);
        this.owner = driverOrderFeature;
    }

    public UnitValue invoke(Analytics p1, UnitValue p2) {
        DriverOrderFeature.State.OrderState.Status2 p2Status;
        DriverOrderFeature.State.OrderState orderState = DriverOrderFeature.getState(this.owner).orderState;
        if (orderState != null) {
            p2Status = orderState.status;
        }
        else p2Status = null;

        // With no order state or no status nothing is logged; ordinals 0 and 1 each log their own
        // event, and any later ordinal is ignored.
        if (p2Status != null) switch (p2Status.ordinal()) {
            case 0: Analytics.logEvent$default("Жду клиента", null, 2); break;
            case 1: Analytics.logEvent$default("Везу клиента", null, 2); break;
        }

        return UnitValue.INSTANCE;
    }
}
