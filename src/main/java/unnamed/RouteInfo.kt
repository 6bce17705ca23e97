package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * One point of an order's route as the order screens keep it: the address parts the backend sends
 * (empty ones as null), its project id, the map point when known and the project's country code.
 */
data class RouteInfo(
    val id: Int,
    val country: String? = null,
    val region: String? = null,
    val district: String? = null,
    val town: String? = null,
    val street: String? = null,
    val house: String? = null,
    val item: String? = null,
    val entrance: String? = null,
    val zone: String? = null,
    val geoPoint: GeoPoint? = null,
    val countryCode: String? = null
) : Parcelable {
    /** The map point, under the name the driver's screens read. */
    val coordinates: GeoPoint? get() = geoPoint

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        for (s in arrayOf(country, region, district, town, street, house, item, entrance, zone, countryCode)) {
            dest.writeString(s)
        }
        dest.writeInt(if (geoPoint != null) 1 else 0)
        geoPoint?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RouteInfo> {
            override fun createFromParcel(source: Parcel): RouteInfo {
                val id = source.readInt()
                val s = Array(10) { source.readString() }
                val point = if (source.readInt() != 0) GeoPoint.CREATOR.createFromParcel(source) else null
                return RouteInfo(id, s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7], s[8], point, s[9])
            }

            override fun newArray(size: Int): Array<RouteInfo?> = arrayOfNulls(size)
        }
    }
}
