/*
 * Casts any value to the AddressDeleted effect, throwing if it is not one.
 */
package unnamed

object AddressDeletedCast : (Any?) -> FavoriteAddressFeature.Effect.AddressDeleted {
    override fun invoke(it: Any?): FavoriteAddressFeature.Effect.AddressDeleted =
        it as FavoriteAddressFeature.Effect.AddressDeleted
}
