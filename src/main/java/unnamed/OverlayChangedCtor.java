/*
 * A one-argument function that casts its input to TileSource and wraps it in a new OverlayChanged
 * action; overlayFlow maps each emitted overlay through the shared INSTANCE.
 */
package unnamed;

public final class OverlayChangedCtor extends FunctionReferenceImpl implements Function1<TileSource, SettingsViewModel.Action.OverlayChanged> {
    public static final OverlayChangedCtor INSTANCE = new OverlayChangedCtor();

    @Override
    public Object invoke(Object overlay) {
        TileSource source = (TileSource) overlay;
        return new SettingsViewModel.Action.OverlayChanged(source);
    }

    public OverlayChangedCtor() {
        super(1, SettingsViewModel.Action.OverlayChanged.class, "<init>", "<init>(Lru/syrelio/data/overlay/MapOverlay;)V", 0);
    }

}
