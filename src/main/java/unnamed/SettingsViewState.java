package unnamed;

/**
 * The state that DataSourceContract's view renders. The first commit reads no field of it, so it
 * holds none.
 */
public final class SettingsViewState {
}
