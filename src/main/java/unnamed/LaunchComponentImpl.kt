package unnamed

/**
 * The launch screen's component, kept in the activity's scope: its presenter (the launch view
 * model), the Google Pay delegate (PaymentTokenProvider), and what it passes on from the application. Starting it (when
 * the scope goes) ends the presenter's work.
 */
class LaunchComponentImpl(
    private val presenter: ProxySettingsStore,
    private val dependencies: EnvironmentDependencies,
    private val googlePayDelegate: PaymentTokenProvider
) : Startable {
    fun presenter(): ProxySettingsStore = presenter

    fun settings(): AppSettings = dependencies.settings()

    fun navigatorHolder(): NavigatorHolder = dependencies.navigatorHolder()

    fun googlePayDelegate(): PaymentTokenProvider = googlePayDelegate

    override fun isCancelled(): Boolean = presenter.isCancelled

    override fun start() = presenter.start()
}
