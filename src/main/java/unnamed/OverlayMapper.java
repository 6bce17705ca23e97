package unnamed;

/** Turns the overlay setting (the map tiles' template, or null for none) into OverlayChanged. */
public final class OverlayMapper extends Lambda implements Function1<TileSource, MapViewModel.Action> {
    public static final OverlayMapper INSTANCE = new OverlayMapper();

    public OverlayMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object overlay) {
        return new MapViewModel.Action.OverlayChanged((TileSource) overlay);
    }
}
