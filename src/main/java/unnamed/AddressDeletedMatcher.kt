/*
 * Tells whether a value is FavoriteAddressFeature's AddressDeleted effect.
 */
package unnamed

object AddressDeletedMatcher : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it is FavoriteAddressFeature.Effect.AddressDeleted
}
