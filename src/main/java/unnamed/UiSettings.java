package unnamed;

/** The map's UI settings, held by MapWrapper; calls go to the delegate. */
public final class UiSettings {
    public final UiSettingsDelegate a;

    public UiSettings(UiSettingsDelegate delegate) {
        this.a = delegate;
    }
}
