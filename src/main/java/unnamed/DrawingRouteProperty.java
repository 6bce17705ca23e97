/*
 * Property reference for EstimatedRoute's drawingRoute field. get casts the receiver to
 * EstimatedRoute, so any other receiver throws ClassCastException, and otherwise returns the field
 * directly.
 */
package unnamed;
import kotlin.reflect.KProperty1;

public final class DrawingRouteProperty extends PropertyReference {
    public static final KProperty1 INSTANCE = new DrawingRouteProperty();

    public DrawingRouteProperty() {
        super(EstimatedRoute.class, "drawingRoute",
                "getDrawingRoute()Lru/syrelio/data/routing/DrawingRoute;", 0);
    }

    @Override
    public Object get(Object receiver) {
        return ((EstimatedRoute) receiver).drawingRoute;
    }
}
