package unnamed;

/**
 * The state that DataSourceContract's view renders. No code reads a field of it, so it
 * holds none.
 */
public final class SettingsViewState {
}
