/*
 * Casts any value to CardBindingViewModel.Action.UrlLoaded, throwing if it is null or another
 * type.
 */
package unnamed

internal object UrlLoadedCast : Function1<Any?, CardBindingViewModel.Action.UrlLoaded> {

  override fun invoke(value: Any?): CardBindingViewModel.Action.UrlLoaded {
    return value as CardBindingViewModel.Action.UrlLoaded
  }
}
