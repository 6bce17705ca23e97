package unnamed;

import ru.syrelio.utils.locationmanager.LocationManager;

/**
 * One class serves two subscriptions. kind picks the behavior and fixes the target's type, so a
 * mismatched pair fails the cast.
 */
public final class MapAction extends Lambda implements Function1<UnitValue, UnitValue> {
    public final int kind;
    public final Object target;

    public MapAction(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    // kind 0: target is the task queue, opens the map screen; kind 1: target is the view model, requests a location update
    @Override
    public final Object invoke(Object unit) {
        UnitValue result = UnitValue.INSTANCE;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            LocationManager locationManager = ((MapViewModel) this.target).locationManager;
            // No request is made while the manager reports it unavailable.
            if (locationManager.checkPermissions()) {
                locationManager.subscribeToLocation();
            }
            return result;
        }
        ((TaskQueue2) this.target).prioritize(new MapScreenFragment());
        return result;
    }
}
