/*
 * Casts any value to AddressLoaded and throws if it is anything else.
 */
package unnamed

object AddressLoadedCaster : Function1<Any, AddressMapStore.MapAction.AddressLoaded> {
    override fun invoke(s: Any?): Any? =
        s as AddressMapStore.MapAction.AddressLoaded
}
