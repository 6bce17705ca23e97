package unnamed

object ProjectChangedCast : (Any?) -> DriverFeature.Effect.ProjectChanged {
    /**
     * Throws ClassCastException when the value is not a ProjectChanged effect.
     */
    override fun invoke(value: Any?): DriverFeature.Effect.ProjectChanged = value as DriverFeature.Effect.ProjectChanged
}
