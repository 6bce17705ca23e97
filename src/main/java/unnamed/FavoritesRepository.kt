package unnamed

/**
 * The signed-in user's favourite addresses for the favourites screen's model
 * (AddressListViewModel) and the address's editor (FavoriteAddressFeature): [addresses] holds the
 * list as the last load (GET favorites/addresses v2, through [mapAddresses]) gave it, null before
 * one, and changes with the editor's saves and deletes ([put], [remove]); [api] and
 * [jsonConverter] are the call factory and converter of these requests.
 */
class FavoritesRepository(component: AppComponent) {

    @JvmField val api: HttpCall.Factory = component.httpClient()
    @JvmField val jsonConverter: JsonConverter = component.gson()

    /** The list; each new one goes to its watchers (the model's state), none before the first. */
    @JvmField val addresses = SubjectProxyFlow<List<FavoriteAddress>>()

    /** The list as it stands, null while none has been loaded. */
    fun getCachedAddresses(): List<FavoriteAddress>? = addresses.value

    /** The same list, under the name the editor (FavoriteAddressFeature) reads it by. */
    fun getAddresses(): List<FavoriteAddress>? = addresses.value

    /** A saved address: replaces the one of its id or joins the list (a home or work one replaces that type's). */
    fun put(address: FavoriteAddress) {
        val kept = getCachedAddresses().orEmpty().filter {
            it.id != address.id && (address.type == FavoriteAddress.AddressType.OTHER || it.type != address.type)
        }
        addresses.setValue(kept + address)
    }

    /** A deleted address leaves the list. */
    fun remove(id: Int) {
        addresses.setValue(getCachedAddresses().orEmpty().filter { it.id != id })
    }

    companion object {
        /** The loaded favourites (ResponseUnwrapper's answer), kept as the repository's list. */
        @JvmStatic
        fun mapAddresses(repository: FavoritesRepository, points: List<@JvmWildcard RoutePoint>): List<FavoriteAddress> =
            points.map { it.toFavoriteAddress() }.also { repository.addresses.setValue(it) }
    }
}

/** A favourite as the backend sends it (kind home, work or other). */
fun RoutePoint.toFavoriteAddress(): FavoriteAddress = FavoriteAddress(
    id,
    when (kind) {
        "home" -> FavoriteAddress.AddressType.HOME
        "work" -> FavoriteAddress.AddressType.WORK
        else -> FavoriteAddress.AddressType.OTHER
    },
    name,
    address.toRouteInfo(),
    comment
)
