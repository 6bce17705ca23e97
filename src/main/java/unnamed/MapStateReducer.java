/*
 * Folds each MapViewModel.Action into a new State by copying the old one with a single field
 * replaced. Any Action subtype other than the five handled ones throws UnreachableStateException.
 */
package unnamed;

public final class MapStateReducer extends Lambda implements Function2<MapViewModel.State, MapViewModel.Action, MapViewModel.State> {
    public static final MapStateReducer INSTANCE = new MapStateReducer();

    public MapStateReducer() {
        super(2);
    }

    public final MapViewModel.State invoke(MapViewModel.State state, MapViewModel.Action action) {
        MapViewModel.State newState;
        // Each mask has every bit set except the one for the field being replaced, so copy keeps
        // the rest. OverlayChanged uses 30 = 2+4+8+16, keeping cars, my-location, GPS and
        // permissions. CarsLocationChanged uses 29 = 1+4+8+16. MyLocationChanged uses 27.
        // GpsStatusChanged uses 23. PermissionsChanged uses 15 = 1+2+4+8.
        if (action instanceof MapViewModel.Action.OverlayChanged) {
            newState = MapViewModel.State.copy(state, ((MapViewModel.Action.OverlayChanged) action).overlay, null, false, null, null, 30);
        } else if (action instanceof MapViewModel.Action.CarsLocationChanged) {
            newState = MapViewModel.State.copy(state, null, ((MapViewModel.Action.CarsLocationChanged) action).carsLocation, false, null, null, 29);
        } else if (action instanceof MapViewModel.Action.MyLocationChanged) {
            newState = MapViewModel.State.copy(state, null, null, ((MapViewModel.Action.MyLocationChanged) action).enabled, null, null, 27);
        } else if (action instanceof MapViewModel.Action.GpsStatusChanged) {
            // With bit 4 set, the false passed here is replaced by the state's current
            // myLocationEnabled.
            newState = MapViewModel.State.copy(state, null, null, false, ((MapViewModel.Action.GpsStatusChanged) action).status, null, 23);
        } else {
            if (!(action instanceof MapViewModel.Action.PermissionsChanged)) {
                throw new UnreachableStateException();
            }

            newState = MapViewModel.State.copy(state, null, null, false, null, ((MapViewModel.Action.PermissionsChanged) action).permissions, 15);
        }

        return newState;
    }
}
