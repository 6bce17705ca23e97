/*
 * Reports each received Throwable through the view's showError, together with the order from the
 * feature's state.
 */
package unnamed;
import kotlin.Unit;

public final class ThrowableHandler extends Lambda implements Function1<Throwable, Unit> {
    public final DriverOrderFeature feature;
    public final DriverOrderView router;

    public ThrowableHandler(DriverOrderFeature driverOrderFeature, DriverOrderView orderRouter) {
        super(1);
        this.feature = driverOrderFeature;
        this.router = orderRouter;
    }

    @Override
    public Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        DriverOrderView orderRouter = this.router;
        DriverOrderFeature driverOrderFeature = this.feature;
        // The state is read when the error arrives, not at construction, so the order shown is the
        // one current at that moment.
        orderRouter.showError(error, DriverOrderFeature.getState(driverOrderFeature).order);
        return Unit.INSTANCE;
    }
}
