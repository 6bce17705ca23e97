package unnamed;

/**
 * Shows the map view the warning that the client cancels orders often, once per event of
 * MapViewModel's refreshSubject.
 */
public final class EventRenderer extends Lambda implements Function1<UnitValue, UnitValue> {
    public final ClientMapView view;

    public EventRenderer(ClientMapView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object event) {
        view.showFrequentCancelDialog();
        return UnitValue.INSTANCE;
    }
}
