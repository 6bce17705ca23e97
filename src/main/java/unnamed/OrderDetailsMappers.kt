package unnamed

/** The map overlay the settings now give, as the feature's effect (OverlayMapper is the map's). */
object OrderOverlayMapper : (TileSource) -> OrderDetailsFeature.Effect {
    override fun invoke(overlay: TileSource): OrderDetailsFeature.Effect =
        OrderDetailsFeature.Effect.OverlayChanged(overlay)
}

/** The user's latest known location, as the feature's effect. */
object OrderLocationMapper : (GeoPoint) -> OrderDetailsFeature.Effect {
    override fun invoke(location: GeoPoint): OrderDetailsFeature.Effect =
        OrderDetailsFeature.Effect.LocationChanged(location)
}

/** The bidding price the driver picked, as the feature's effect. */
object PriceChangedMapper : (Int) -> OrderDetailsFeature.Effect {
    override fun invoke(price: Int): OrderDetailsFeature.Effect =
        OrderDetailsFeature.Effect.PriceChanged(price)
}
