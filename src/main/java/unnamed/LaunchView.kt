package unnamed

/**
 * The launch screen as its view model (ProxySettingsStore, LaunchActivity's LaunchPresenter) sees
 * it: PagingOutputs under LaunchActivity's names. It renders the view model's state and tells of
 * permission results (cellsFlow), location state changes (loadStateFlow) and whether Google Pay is
 * ready (refreshingFlow).
 */
interface LaunchView : PagingOutputs {
    fun permissionEvents(): EventStream<PermissionState>

    fun locationStateEvents(): EventStream<LocationState>

    fun googlePayReadyEvents(): EventStream<Boolean>

    override fun cellsFlow(): SubscribableSource<PermissionState> = permissionEvents()

    override fun loadStateFlow(): SubscribableSource<LocationState> = locationStateEvents()

    override fun refreshingFlow(): SubscribableSource<Boolean> = googlePayReadyEvents()
}
