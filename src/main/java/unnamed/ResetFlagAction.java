/*
 * Ignores its point argument and sets the shared flag false. MapViewModel hands it to the location
 * stream wrapper.
 */
package unnamed;

public final class ResetFlagAction extends Lambda implements Function1<GeoPoint, UnitValue> {
    public final BooleanHolder flag;

    public ResetFlagAction(BooleanHolder flag) {
        super(1);
        this.flag = flag;
    }
    public final UnitValue invoke(GeoPoint geoPoint) {
        this.flag.value = false;
        return UnitValue.INSTANCE;
    }
}
