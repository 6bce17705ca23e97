package unnamed

/** createLazyProvider's release: the scope's component is disposed when the screen's scope ends. */
object FragmentScopeResolver : (Disposable) -> Unit {
    override fun invoke(component: Disposable) = component.dispose()
}
