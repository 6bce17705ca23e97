package unnamed;

/**
 * Wraps each font size setting in the launch view model's FontSizeChanged action.
 */
public final class FontSizeMapper extends Lambda implements Function1<FontScale, ProxySettingsStore.Action.FontSizeChanged> {
    public static final FontSizeMapper INSTANCE = new FontSizeMapper();

    public FontSizeMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object fontSize) {
        return new ProxySettingsStore.Action.FontSizeChanged((FontScale) fontSize);
    }
}
