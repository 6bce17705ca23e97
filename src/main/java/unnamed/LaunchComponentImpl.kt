package unnamed

/**
 * The launch screen's component (ScreenComponent), kept in the activity's
 * scope: its presenter (the router, the launch view model), the Google Pay delegate (the
 * preferences, PaymentTokenProvider), and what it passes on from the application. Starting it
 * (when the scope goes) ends the presenter's work. It holds no location provider and no Provider:
 * nothing asks the launch component for them.
 */
class LaunchComponentImpl(
    private val presenter: ProxySettingsStore,
    private val dependencies: EnvironmentDependencies,
    private val googlePayDelegate: PaymentTokenProvider
) : ScreenComponent {
    override fun getRouter(): ProxySettingsStore = presenter

    override fun getApiClient(): AppSettings = dependencies.settings()

    override fun navigatorHolder(): NavigatorHolder = dependencies.navigatorHolder()

    override fun getPreferences(): PaymentTokenProvider = googlePayDelegate

    override fun getLocationProvider(): DeviceLocationProvider? = null

    override fun getProvider(): Provider<*>? = null

    override fun isCancelled(): Boolean = presenter.isCancelled

    override fun start() = presenter.start()
}
