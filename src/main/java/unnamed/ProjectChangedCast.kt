package unnamed

object ProjectChangedCast : Function1<Any?, OrdersPresenter.ScreenEvent.ProjectLoaded> {
    /**
     * Throws ClassCastException when the value is not a ProjectLoaded event.
     */
    override fun invoke(value: Any?): OrdersPresenter.ScreenEvent.ProjectLoaded = value as OrdersPresenter.ScreenEvent.ProjectLoaded
}
