package unnamed

/**
 * Unchecked cast; any other effect type throws ClassCastException.
 */
object AddressLoadedCaster : (Any) -> AddressOnMapSelectorFeature.Effect.AddressLoaded {
    override fun invoke(s: Any): AddressOnMapSelectorFeature.Effect.AddressLoaded =
        s as AddressOnMapSelectorFeature.Effect.AddressLoaded
}
