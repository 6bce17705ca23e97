package unnamed;

/**
 * Turns GpsSource's location state into the reducer's GpsStatusChanged. When the location
 * providers come on again the location manager is asked for a fresh location.
 */
public final class GpsStatusHandler extends Lambda implements Function1<LocationState, MapViewModel.Action> {
    public final MapViewModel viewModel;

    public GpsStatusHandler(MapViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object value) {
        LocationState status = (LocationState) value;
        if (status == LocationState.Enabled.INSTANCE) {
            viewModel.locationManager.handleLocationRequest(false);
        }
        return new MapViewModel.Action.GpsStatusChanged(status);
    }
}
