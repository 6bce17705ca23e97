package unnamed

/**
 * The pre-create-order feature, as far as files name it: the effect that SwitchModeResponseCast2
 * picks from its effect stream. Its store and logic are in no file.
 */
class PreCreateOrderFeature {
    sealed class Effect {
        /** The answer to switching the user's mode. */
        object SwitchModeResponse : Effect()
    }
}
