/*
 * Casts an untyped value to the SberPhoneChanged effect; null or any other type fails the cast.
 */
package unnamed

object SberPhoneChangedCaster2 : (Any?) -> SignPhoneInputFeature.Effect.SberPhoneChanged {
    override fun invoke(p1: Any?) = p1 as SignPhoneInputFeature.Effect.SberPhoneChanged
}
