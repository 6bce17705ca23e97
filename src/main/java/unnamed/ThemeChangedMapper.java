/*
 * A one-argument function, shared as INSTANCE, that casts its input to Theme and wraps it in a new
 * ThemeChanged action.
 */
package unnamed;

/** Wraps each Theme of the settings stream in SettingsViewModel.Action.ThemeChanged. */
public final class ThemeChangedMapper extends Lambda implements Function1<Theme, SettingsViewModel.Action.ThemeChanged> {
    public static final ThemeChangedMapper INSTANCE = new ThemeChangedMapper();

    public ThemeChangedMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return new SettingsViewModel.Action.ThemeChanged((Theme) value);
    }
}
