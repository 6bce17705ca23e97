/*
 * Handler for a CallFailed effect: it shows the failure's error on the view, together with the
 * order held in the feature's current state.
 */
package unnamed;

public final class ErrorResultMapper3 extends LambdaBase implements Function1<DriverOrderFeature.Effect.CallFailed, UnitValue> {

    public final DriverOrderFeature owner;
    public final DriverOrderView target;

    @Override
    public Object invoke(final Object p1) {
        final DriverOrderFeature.Effect.CallFailed c1 = (DriverOrderFeature.Effect.CallFailed) p1;
        // The order is read from the owner's state each time invoke runs, not captured at
        // construction.
        this.target.showError(c1.error, DriverOrderFeature.getState(this.owner).order);
        return UnitValue.INSTANCE;
    }

    public ErrorResultMapper3(final DriverOrderFeature owner, final DriverOrderView target) {
        super(1);
        this.owner = owner;
        this.target = target;
    }
}
