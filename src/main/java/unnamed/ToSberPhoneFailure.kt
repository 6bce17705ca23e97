/*
 * Casts an untyped value to a SberPhoneError effect, and any other value throws.
 */
package unnamed

internal object ToSberPhoneFailure : (Any?) -> SignPhoneInputFeature.Effect.SberPhoneError {
    override fun invoke(p1: Any?): SignPhoneInputFeature.Effect.SberPhoneError {
        return p1 as SignPhoneInputFeature.Effect.SberPhoneError
    }
}
