@file:JvmName("ModelMappersKt")
@file:JvmMultifileClass

package unnamed

// Moved here from ModelMappers.kt (same JVM class ModelMappersKt): the favourite and route addresses
// as the backend sends them mapped to the app's models, which need only types that compile.
// AddressVO is RoutePoint (the favourite's DTO: id, kind, name, address, comment); FavoriteAddress
// and GeoPoint are Java classes, so they are called by position.

typealias AddressVO = RoutePoint

/** An address the backend sent could not be read into a route point. */
class CreateException : RuntimeException()

/**
 * Unknown kinds map to OTHER, the same as "other".
 */
fun List<AddressVO>.mapContacts(projects: List<Project>) = map { dto ->
    FavoriteAddress(
        dto.id,
        when (dto.kind) {
            "home" -> FavoriteAddress.AddressType.HOME
            "work" -> FavoriteAddress.AddressType.WORK
            "other" -> FavoriteAddress.AddressType.OTHER
            else -> FavoriteAddress.AddressType.OTHER
        },
        dto.name,
        dto.address.toOrderModel(projects),
        dto.comment
    )
}

/**
 * Any failure while building is rethrown as CreateException without the original cause. floor
 * serves both as the route id and as the project id for the countryCode lookup.
 */
fun Address.toOrderModel(projects: List<Project>): RouteInfo {
    return try {
        val lat = latitude?.toDoubleOrNull()
        val lon = longitude?.toDoubleOrNull()
        RouteInfo(
            id = floor,
            item = item.takeIf { it.isNullOrEmpty().not() },
            zone = zone.takeIf { it.isNullOrEmpty().not() },
            district = district.takeIf { it.isNullOrEmpty().not() },
            entrance = entrance.takeIf { it.isNullOrEmpty().not() },
            region = region.takeIf { it.isNullOrEmpty().not() },
            country = country.takeIf { it.isNullOrEmpty().not() },
            house = house.takeIf { it.isNullOrEmpty().not() },
            town = town.takeIf { it.isNullOrEmpty().not() },
            street = street.takeIf { it.isNullOrEmpty().not() },
            geoPoint = if (lat != null && lon != null) {
                GeoPoint(lat, lon)
            } else {
                null
            },
            countryCode = projects.find { it.id == floor }?.countryCode
        )
    } catch (e: Exception) {
        throw CreateException()
    }
}

fun List<Address>.mapOrders(projects: List<Project>) = map {
    it.toOrderModel(projects)
}

/** The language of the project's country, in which an order's texts for its drivers are written. */
fun getLocale(project: Project): java.util.Locale =
    project.country?.languageTag?.takeIf { it.isNotEmpty() }?.let { java.util.Locale.forLanguageTag(it) } ?: java.util.Locale.getDefault()
