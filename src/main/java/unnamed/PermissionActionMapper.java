package unnamed;

/**
 * Turns the map view's answers to the location permission request into the reducer's
 * PermissionsChanged; a grant also asks the location manager for the user's location.
 */
public final class PermissionActionMapper extends Lambda implements Function1<PermissionState, MapViewModel.Action> {
    public final MapViewModel viewModel;

    public PermissionActionMapper(MapViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value) {
        PermissionState state = (PermissionState) value;
        if (state == PermissionState.Granted.INSTANCE) {
            viewModel.locationManager.handleLocationRequest(false);
        }
        return new MapViewModel.Action.PermissionsChanged(state);
    }
}
