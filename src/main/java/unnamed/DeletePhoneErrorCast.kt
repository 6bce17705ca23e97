/*
 * Casts any value to SignPhoneInputFeature.Effect.DeletePhoneError; other types throw
 * ClassCastException.
 */
package unnamed

class DeletePhoneErrorCast : (Any?) -> SignPhoneInputFeature.Effect.DeletePhoneError {
    companion object {
        @JvmField
        val instance = DeletePhoneErrorCast()
    }

    override fun invoke(effect: Any?) = effect as SignPhoneInputFeature.Effect.DeletePhoneError
}
