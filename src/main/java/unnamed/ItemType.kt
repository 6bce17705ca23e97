package unnamed

import android.os.Parcel
import android.os.Parcelable

/** The same route point under the name the Kotlin screens give it. */
typealias RouteInfo = ItemType

/**
 * One point of an order's route as the order screens keep it: the address parts the backend sends
 * (empty ones as null), its project id, the map point when known and the project's country code.
 * The entrance is the eighth field (the Java callers' copy masks: 3967 replaces it).
 */
data class ItemType(
    val id: Int,
    val country: String? = null,
    val region: String? = null,
    val district: String? = null,
    val town: String? = null,
    val street: String? = null,
    val house: String? = null,
    val entrance: String? = null,
    val item: String? = null,
    val zone: String? = null,
    val geoPoint: GeoPoint? = null,
    val countryCode: String? = null
) : Parcelable {
    /** The map point, under the name the driver's screens read. */
    val coordinates: GeoPoint? get() = geoPoint

    /** The map point, under the name IntentDispatcher reads. */
    @JvmField val point: GeoPoint? = geoPoint

    /** The entrance, under the name the delivery form's Java reads. */
    @JvmField val shortName: String? = entrance

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        for (s in arrayOf(country, region, district, town, street, house, entrance, item, zone, countryCode)) {
            dest.writeString(s)
        }
        dest.writeInt(if (geoPoint != null) 1 else 0)
        geoPoint?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemType> {
            override fun createFromParcel(source: Parcel): ItemType {
                val id = source.readInt()
                val s = Array(10) { source.readString() }
                val point = if (source.readInt() != 0) GeoPoint.CREATOR.createFromParcel(source) else null
                return ItemType(id, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], point, s[9])
            }

            override fun newArray(size: Int): Array<ItemType?> = arrayOfNulls(size)
        }

        /**
         * The Java callers' copy: each set bit of mask (bit 0 the id ... bit 11 the country code)
         * keeps that field of route, each clear bit takes the given value.
         */
        @JvmStatic
        fun copy(
            route: ItemType, id: Int, country: String?, region: String?, district: String?, town: String?,
            street: String?, house: String?, entrance: String?, item: String?, zone: String?,
            geoPoint: GeoPoint?, countryCode: String?, mask: Int
        ): ItemType = ItemType(
            if (mask and 1 != 0) route.id else id,
            if (mask and 2 != 0) route.country else country,
            if (mask and 4 != 0) route.region else region,
            if (mask and 8 != 0) route.district else district,
            if (mask and 16 != 0) route.town else town,
            if (mask and 32 != 0) route.street else street,
            if (mask and 64 != 0) route.house else house,
            if (mask and 128 != 0) route.entrance else entrance,
            if (mask and 256 != 0) route.item else item,
            if (mask and 512 != 0) route.zone else zone,
            if (mask and 1024 != 0) route.geoPoint else geoPoint,
            if (mask and 2048 != 0) route.countryCode else countryCode
        )
    }
}
