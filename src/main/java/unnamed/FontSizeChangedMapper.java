/*
 * Wraps each FontScale in a new SettingsViewModel.Action.FontSizeChanged; it holds no state, so
 * the shared INSTANCE serves every caller.
 */
package unnamed;

/** Wraps each FontScale of the settings stream in SettingsViewModel.Action.FontSizeChanged. */
public final class FontSizeChangedMapper extends Lambda implements Function1<FontScale, SettingsViewModel.Action.FontSizeChanged> {
    public static final FontSizeChangedMapper INSTANCE = new FontSizeChangedMapper();

    public FontSizeChangedMapper() {
        // Arity 1 tells Lambda that this function takes one argument.
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return new SettingsViewModel.Action.FontSizeChanged((FontScale) value);
    }
}
