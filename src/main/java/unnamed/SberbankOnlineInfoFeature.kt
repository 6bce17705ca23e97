package unnamed

/**
 * The Sberbank Online info screen's feature, as far as files name it: the effects that
 * SberPhoneChangedCaster and SberPhoneErrorCaster pick from its effect stream. Its store and logic
 * are in no file.
 */
class SberbankOnlineInfoFeature {
    sealed class Effect {
        /** The Sberbank phone changed. */
        object SberPhoneChanged : Effect()
        /** Changing the Sberbank phone failed. */
        object SberPhoneError : Effect()
    }
}
