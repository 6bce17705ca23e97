/*
 * Casts any value to PersonFeature.Effect.ValidateCurrentPage, throwing on any other value.
 */
package unnamed

object ValidateCurrentPageCast2 : (Any?) -> PersonFeature.Effect.ValidateCurrentPage {
    override fun invoke(value: Any?): PersonFeature.Effect.ValidateCurrentPage = value as PersonFeature.Effect.ValidateCurrentPage
}
