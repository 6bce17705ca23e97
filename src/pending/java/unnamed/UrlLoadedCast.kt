package unnamed

internal object UrlLoadedCast : Function1<Any?, PaymentSelectorFeature.Effect.UrlLoaded> {

  /**
   * Fails for any value that is not UrlLoaded, null included.
   */
  override fun invoke(value: Any?): PaymentSelectorFeature.Effect.UrlLoaded {
    return value as PaymentSelectorFeature.Effect.UrlLoaded
  }
}
