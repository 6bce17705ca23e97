@file:JvmName("ModelMappersKt")
@file:JvmMultifileClass

package unnamed

// Same JVM class as ModelMappers.kt: the route points as the backend takes them (order/create),
// moved here from it.

fun List<RouteInfo>.toDtoList(): List<Address> = map(RouteInfo::toDto)

/**
 * Maps the address fields back for toOrderModel; coordinates go back as Double strings, e.g. 55.75
 * becomes "55.75".
 */
fun RouteInfo.toDto(): Address {
    return Address(
        floor = id,
        item = item,
        zone = zone,
        district = district,
        entrance = entrance,
        region = region,
        country = country,
        house = house,
        town = town,
        street = street,
        latitude = geoPoint?.latitude?.toString(),
        longitude = geoPoint?.longitude?.toString()
    )
}
