/*
 * One lambda class serving three callbacks, selected by phase, each reading the current
 * DriverOrderFeature state and updating a DriverOrderView.
 */
package unnamed;

public final class ViewStateUpdater extends Lambda implements Function1<UnitValue, UnitValue> {
    public final int phase;
    public final Object source;
    public final Object view;


    /**
     * keys holds the feature and anchor the view; both are cast on every call.
     */
    public ViewStateUpdater(final int phase, Object keys, Object anchor) {
        super(1);
        this.phase = phase;
        this.source = keys;
        this.view = anchor;

    }

    /**
     * Phase 0 shows order-ready only when the state is both active and ready. Phase 1 shows
     * transporting only when an order state exists with status TRANSPORTING. Phase 2 shows the
     * order's project, or null when there is no order. Any other phase throws a
     * NullPointerException.
     */
    public final UnitValue invoke(UnitValue unitValue) {
        int i = this.phase;
        boolean first = true;
        if (i == 0) {
            if (DriverOrderFeature.getState((DriverOrderFeature)this.source).active && DriverOrderFeature.getState((DriverOrderFeature)this.source).ready) {
                ((DriverOrderView)this.view).showOrderReady();
            }
            return UnitValue.INSTANCE;
        } else if (i == 1) {
            DriverOrderFeature.State.OrderState arriving = DriverOrderFeature.getState((DriverOrderFeature)this.source).orderState;
            if (arriving == null || arriving.status != DriverOrderFeature.State.OrderState.Status2.TRANSPORTING) {
                first = false;
            }
            if (first) {
                ((DriverOrderView)this.view).showTransporting();
            }
            return UnitValue.INSTANCE;
        } else if (i == 2) {
            BaseOrder order = DriverOrderFeature.getState((DriverOrderFeature)this.source).order;
            ((DriverOrderView)this.view).showProject(order != null ? order.getProject() : null);
            return UnitValue.INSTANCE;
        }
        throw null;
    }
}
