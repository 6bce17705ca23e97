/*
 * Casts a value to the SwitchModeResponse effect; any other value, null included, throws.
 */
package unnamed

object SwitchModeResponseCast2 : (Any?) -> PreCreateOrderFeature.Effect.SwitchModeResponse {
    override fun invoke(action: Any?) = action as PreCreateOrderFeature.Effect.SwitchModeResponse
}
