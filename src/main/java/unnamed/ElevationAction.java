/*
 * Function that zooms the target screen view to the given point at fixed zoom level 19 and returns
 * Unit.
 */
package unnamed;
import kotlin.Unit;

public final class ElevationAction extends Lambda implements Function1<GeoPoint, Unit> {
    public final ScreenView target;

    public ElevationAction(ScreenView target) {
        super(1);
        this.target = target;
    }

    @Override
    public Object invoke(Object o) {
        GeoPoint point = (GeoPoint) o;
        this.target.zoomTo(point, 19.0F);
        return Unit.INSTANCE;
    }
}
