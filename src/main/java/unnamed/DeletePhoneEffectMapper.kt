/*
 * Casts an untyped effect to SignPhoneInputFeature.Effect.DeletePhone; any other value, or null,
 * makes the cast throw.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object DeletePhoneEffectMapper :
    Lambda<SignPhoneInputFeature.Effect.DeletePhone>(1),
    (Any?) -> SignPhoneInputFeature.Effect.DeletePhone {

    override fun invoke(
        effect: Any?
    ): SignPhoneInputFeature.Effect.DeletePhone = effect as SignPhoneInputFeature.Effect.DeletePhone

}
