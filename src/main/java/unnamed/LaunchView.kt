package unnamed

/**
 * The launch screen as its presenter sees it: it renders LaunchPresenter.State and tells of
 * permission results, location state changes and whether Google Pay is ready.
 */
interface LaunchView : StateView<Any?> {
    fun permissionEvents(): EventStream<PermissionState>

    fun locationStateEvents(): EventStream<LocationState>

    fun googlePayReadyEvents(): EventStream<Boolean>
}
