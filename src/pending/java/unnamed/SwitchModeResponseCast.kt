package unnamed

/**
 * Throws if the value is not a SwitchModeResponse, and null also throws.
 */
object SwitchModeResponseCast : Function1<Any?, DrawerFeature.Effect.SwitchModeResponse> {
    override fun invoke(p1: Any?): DrawerFeature.Effect.SwitchModeResponse = p1 as DrawerFeature.Effect.SwitchModeResponse
}
