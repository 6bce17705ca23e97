/*
 * Immutable latitude/longitude point that can be sent in a Parcel, compares by distance rather
 * than exact coordinates, and measures distance with Android's location utilities.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

data class Location(

    val latitude: Double,

    val longitude: Double

) : Parcelable {

    /**
     * distanceBetween writes the distance in metres to index 0 and bearings to 1 and 2, hence the
     * array of three.
     */
    fun distanceTo(point: Location): Float {
        val results = FloatArray(3)
        android.location.Location.distanceBetween(latitude, longitude, point.latitude, point.longitude, results)
        return results[0]
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // A null or different-class argument is never equal.
            Objects.equals(this.javaClass, other?.javaClass).not() -> return false
        }

        // points at most half a metre apart count as equal
        val distance = distanceTo(other as Location)
        return !(distance > 0.5f)
    }

    override fun hashCode(): Int {
        // equals treats nearby points as equal, so no coordinate-based hash can agree with it
        return 0
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    companion object CREATOR : Parcelable.Creator<Location> {

        /**
         * Reads latitude then longitude, the order writeToParcel writes them.
         */
        override fun createFromParcel(p: Parcel) = Location(p.readDouble(), p.readDouble())

        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
