package unnamed

import android.content.Context
import android.text.SpannedString

/** A route point's parts for the formatter: its item is the place's name, its entrance the flat line. */
fun RouteInfo.toBaseModel(): BaseModel =
    BaseModel(item, null, region, district, zone, town, null, street, house, null, entrance)

/** The address texts of the order screens. */
object AddressFormatter {
    /** A route point as one or two lines (see BaseModel.formatFullAddress). */
    @JvmStatic
    fun formatFullAddress(
        address: RouteInfo,
        context: Context,
        withPrefix: Boolean = false,
        withSuffix: Boolean = false
    ): SpannedString = address.toBaseModel().formatFullAddress(context, withPrefix, withSuffix)
}

/** The address has a house: it is exact enough to send a car to (an entrance can be added). */
fun RouteInfo.isFullyFilled(): Boolean = street != null && house != null
