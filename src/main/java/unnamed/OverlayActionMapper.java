package unnamed;

/**
 * The map overlay chosen in the settings, as AddressMapStore's OverlayChanged.
 */
public final class OverlayActionMapper extends Lambda implements Function1<TileSource, AddressMapStore.MapAction> {
    public static final OverlayActionMapper INSTANCE = new OverlayActionMapper();

    public OverlayActionMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object overlay) {
        return new AddressMapStore.MapAction.OverlayChanged((TileSource) overlay);
    }
}
