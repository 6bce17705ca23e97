package unnamed

/**
 * Throws if the value is not a DistributionChanged, and null also throws.
 */
object DistributionChangedCast : Function1<Any?, DriverFeature.Effect.DistributionChanged> {
    override fun invoke(p1: Any?): DriverFeature.Effect.DistributionChanged = p1 as DriverFeature.Effect.DistributionChanged
}
