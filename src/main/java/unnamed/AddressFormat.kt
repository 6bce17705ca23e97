package unnamed

import android.content.Context
import android.text.SpannedString
import com.vtaxi.app.R
import ru.syrelio.core.app.TaxiApplication

/** A route point's parts for the formatter: its item is the place's name, its entrance the flat line. */
fun RouteInfo.toBaseModel(): BaseModel =
    BaseModel(item, null, region, district, zone, town, null, street, house, null, entrance)

/** The address texts of the order screens. */
object AddressFormatter {
    /** Whether the point is a house, whose entrance is a number (ItemType.needSeparator). */
    @JvmStatic
    fun needsSeparator(address: RouteInfo): Boolean = address.needSeparator

    /** A route point as one or two lines (see BaseModel.formatFullAddress). */
    @JvmStatic
    fun formatFullAddress(
        address: RouteInfo,
        context: Context,
        withPrefix: Boolean = false,
        withSuffix: Boolean = false
    ): SpannedString = address.toBaseModel().formatFullAddress(context, withPrefix, withSuffix)

    /** A route point in the default-argument form that OrderSubmitFunction calls (the mask as below). */
    @JvmStatic
    fun formatFullAddress(
        address: RouteInfo, context: Context?, withPrefix: Boolean, withSuffix: Boolean,
        entrance: String?, query: String?, mask: Int
    ): SpannedString = address.toBaseModel().formatDefaults(context, withPrefix, withSuffix, entrance, query, mask)

    /**
     * A backend address in the default-argument form that AddressFormatFunction calls: each set
     * bit of the mask takes that argument's default (1 the context, 2 and 4 the flags, 8 the
     * entrance word, 16 the query).
     */
    @JvmStatic
    fun formatFullAddress(
        address: Address, context: Context?, withPrefix: Boolean, withSuffix: Boolean,
        entrance: String?, query: String?, mask: Int
    ): SpannedString {
        return BaseModel(address.item, null, address.region, address.district, address.zone, address.town, null, address.street, address.house, null, address.entrance)
            .formatDefaults(context, withPrefix, withSuffix, entrance, query, mask)
    }

    private fun BaseModel.formatDefaults(
        context: Context?, withPrefix: Boolean, withSuffix: Boolean, entrance: String?, query: String?, mask: Int
    ): SpannedString {
        val app = TaxiApplication.getAppContext()
        return formatFullAddress(
                if (mask and 1 != 0 || context == null) app else context,
                withPrefix && mask and 2 == 0,
                withSuffix && mask and 4 == 0,
                if (mask and 8 != 0 || entrance == null) app.getString(R.string.entrance) else entrance,
                if (mask and 16 != 0) null else query
            )
    }
}

/** The address has a house: it is exact enough to send a car to (an entrance can be added). */
fun RouteInfo.isFullyFilled(): Boolean = street != null && house != null
