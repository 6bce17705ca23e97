package unnamed

object UrlLoadedCast3 : (Any?) -> CardBindingViewModel2.CardBindingAction.UrlLoaded {
    /**
     * Unchecked cast that throws ClassCastException unless the input is UrlLoaded.
     */
    override fun invoke(it: Any?): CardBindingViewModel2.CardBindingAction.UrlLoaded =
        it as CardBindingViewModel2.CardBindingAction.UrlLoaded
}
