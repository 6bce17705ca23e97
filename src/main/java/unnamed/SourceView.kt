package unnamed

/**
 * The cancel-order screen as CancelOrderFeature binds it: the done button, the comment field, the
 * picked reasons and the toolbar's back; clientSource closes the screen, driverSource hands the
 * comment on.
 */
interface SourceView : StateView<CancelOrderFeature.State> {
    val cancelClicks: SubscribableSource<*>
    val commentInput: SubscribableSource<*>
    val reasonEvents: TypedSupplier<ProviderPair>
    val navigationClicks: SubscribableSource<*>

    fun showError(e: Throwable)

    fun clientSource(): Observable<out Unit> = FlowKt.map<Any?, Unit>(navigationClicks) { Unit }

    fun driverSource(): Observable<out Unit> = FlowKt.map<Any?, Unit>(commentInput) { Unit }
}
