package unnamed;

/** Wraps each Project of the settings stream in SettingsViewModel.Action.ProjectChanged. */
public final class SettingsProjectMapper extends Lambda implements Function1<Project, SettingsViewModel.Action.ProjectChanged> {
    public static final SettingsProjectMapper INSTANCE = new SettingsProjectMapper();

    public SettingsProjectMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        return new SettingsViewModel.Action.ProjectChanged((Project) value);
    }
}
