/*
 * Single-argument action that runs one of two route editing steps, chosen by variant. With 0 it
 * asks the owner's UI events to exit; with 1 it passes a new AddressInputFragment instance for the
 * current location to the owner's stateSink.cancelTask. The owner must be a RouteEditViewModel, or
 * the cast fails.
 */
package unnamed;

public final class UploadRetryAction extends Lambda implements Function1<UnitValue, UnitValue> {

    public final int variant;
    public final Object owner;

    public UploadRetryAction(int variant, Object owner) {
        super(1);
        this.variant = variant;
        this.owner = owner;
    }

    public UnitValue invoke(UnitValue value) {
        UnitValue result = UnitValue.INSTANCE;
        switch (variant) {
            case 0:
                ((RouteEditViewModel) owner).uiEvents.exit();
                return result;
            case 1:
                GeoPoint geoPoint = ((RouteEditViewModel) owner).addressResolver.getLocation();
                // Without a resolved location nothing is passed, and the call still returns the
                // unit value.
                if (geoPoint != null) {
                    ((RouteEditViewModel) owner).stateSink
                            .cancelTask(AddressInputFragment.Factory
                                    .newInstance(
                                            0, ((RouteEditViewModel) owner).parentModel.id, geoPoint, false, false));
                }
                return result;
            default:
                // Any variant other than 0 or 1 throws a NullPointerException, since throw null
                // throws one.
                throw null;
        }
    }
}
