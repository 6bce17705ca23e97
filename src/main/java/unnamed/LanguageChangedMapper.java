/*
 * One shared instance of arity one casts each value to Language before wrapping it, so a value of
 * another type throws ClassCastException.
 */
package unnamed;

/** Wraps each Language of the settings stream in SettingsViewModel.Action.LanguageChanged. */
public final class LanguageChangedMapper extends Lambda implements Function1<Language, SettingsViewModel.Action.LanguageChanged> {
    public static final LanguageChangedMapper INSTANCE = new LanguageChangedMapper();

    public LanguageChangedMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return new SettingsViewModel.Action.LanguageChanged((Language) value);
    }
}
