/*
 * Casts an untyped effect to SberPhoneChanged. Any other type throws ClassCastException.
 */
package unnamed

object SberPhoneChangedCaster: (Any?) -> SberbankOnlineInfoFeature.Effect.SberPhoneChanged{
    override fun invoke(p1: Any?): SberbankOnlineInfoFeature.Effect.SberPhoneChanged =
        p1 as SberbankOnlineInfoFeature.Effect.SberPhoneChanged
}
