package unnamed

/**
 * What the launch screen takes from the application (found with
 * DependencyLocator.findFromApplication; AppComponent extends it): the profile store, the app's
 * settings, the token storage and the card repository its presenter watches, and the navigator
 * holder the screen's router works through.
 */
interface EnvironmentDependencies {
    fun storage(): ProfileStore

    fun settings(): AppSettings

    fun accountStorage(): TokenStorage

    fun environment(): CardRepository

    fun navigatorHolder(): NavigatorHolder
}
