package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

// How an address search result reads in the address input list (AddressRowBinder): a street
// without a house is not yet a place to send a car to; picking it completes the typed text.

/** The line the row shows and the input takes: the place name, else street and house, else the street, else the town. */
val RouteInfo.title: String?
    get() = item ?: when {
        street != null && house != null -> "$street $house"
        street != null -> street
        else -> town
    }

/** Where the address lies: its street (null for a town or a place without one). */
val RouteInfo.departure: String?
    get() = street

/** The house to arrive at on that street (null while only the street is known). */
val RouteInfo.arrival: String?
    get() = house

/** True when both name the same place: the same project and the same address parts. */
fun ItemType.sameAddress(other: ItemType): Boolean =
    id == other.id && town == other.town && street == other.street && house == other.house && item == other.item

/**
 * The row text: the title, then the town when it says more; the part of the title that the typed
 * text ([startAddress]) already holds is bold.
 */
@Suppress("UNUSED_PARAMETER")
fun RouteInfo.formatFullAddress(context: Context, startAddress: String): CharSequence {
    val title = title.orEmpty()
    val text = SpannableStringBuilder(title)
    val typed = startAddress.trim()
    if (typed.isNotEmpty() && title.startsWith(typed, ignoreCase = true)) {
        text.setSpan(StyleSpan(Typeface.BOLD), 0, typed.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    val town = town
    if (town != null && town != title) {
        if (text.isNotEmpty()) text.append(", ")
        text.append(town)
    }
    return text
}

/** A favourite address as a route point (its coordinates when both are numbers). */
fun Address.toRouteInfo(): RouteInfo {
    val lat = latitude?.toDoubleOrNull()
    val lon = longitude?.toDoubleOrNull()
    return ItemType(
        id = floor,
        country = country?.takeIf { it.isNotEmpty() },
        region = region?.takeIf { it.isNotEmpty() },
        district = district?.takeIf { it.isNotEmpty() },
        town = town?.takeIf { it.isNotEmpty() },
        street = street?.takeIf { it.isNotEmpty() },
        house = house?.takeIf { it.isNotEmpty() },
        entrance = entrance?.takeIf { it.isNotEmpty() },
        item = item?.takeIf { it.isNotEmpty() },
        zone = zone?.takeIf { it.isNotEmpty() },
        geoPoint = if (lat != null && lon != null) GeoPoint(lat, lon) else null
    )
}
