/*
 * Casts a non-null value to the ValidateCurrentPage effect, otherwise throwing ClassCastException.
 */
package unnamed

object ValidateCurrentPageCast
    : (Any) -> RegistrationFeature.Effect.ValidateCurrentPage {
    override fun invoke(p1: Any):
            RegistrationFeature.Effect.ValidateCurrentPage
        = p1 as RegistrationFeature.Effect.ValidateCurrentPage
}
