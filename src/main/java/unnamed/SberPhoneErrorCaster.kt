/*
 * Narrows an untyped effect to SberPhoneError and throws ClassCastException for anything else.
 */
package unnamed

object SberPhoneErrorCaster: (Any?) -> SberbankOnlineInfoFeature.Effect.SberPhoneError{
    override fun invoke(p1: Any?): SberbankOnlineInfoFeature.Effect.SberPhoneError =
        p1 as SberbankOnlineInfoFeature.Effect.SberPhoneError
}
