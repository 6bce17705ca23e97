package unnamed;

/**
 * An address was loaded under the pin: until the address dialog has been read, the view is told
 * the address's project (it warns about inexact destinations where the project's country needs it).
 */
public final class AddressLoadedHandler extends Lambda implements Function1<AddressMapStore.MapAction.AddressLoaded, UnitValue> {
    public final AddressMapStore store;
    public final AddressMapView view;

    public AddressLoadedHandler(AddressMapStore store, AddressMapView view) {
        super(1);
        this.store = store;
        this.view = view;
    }

    @Override
    public Object invoke(Object value) {
        AddressMapStore.MapAction.AddressLoaded loaded = (AddressMapStore.MapAction.AddressLoaded) value;
        AddressMapStore.MapState state = (AddressMapStore.MapState) this.store.getState();
        if (!state.addressDialogShowed) {
            this.view.onLocationChanged(this.store.geocoder.findProject(loaded.address.getId()));
        }
        return UnitValue.INSTANCE;
    }
}
