package unnamed

object DriverDistributionMapper : Function1<Any?, DriverFeature.Effect.DistributionChanged> {
    override fun invoke(effect: Any?): DriverFeature.Effect.DistributionChanged {
        // Unchecked cast: any other effect type throws ClassCastException here.
        return effect as DriverFeature.Effect.DistributionChanged
    }
}
