package unnamed

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

/** When the client wants the car: now, or at a chosen time (a preorder). */
sealed class OrderTime : Parcelable {
    object Immediate : OrderTime() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(0)
        }
    }

    data class Scheduled(val date: LocalDateTime) : OrderTime() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
            dest.writeString(date.toString())
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderTime> {
            override fun createFromParcel(source: Parcel): OrderTime =
                if (source.readInt() == 0) Immediate else Scheduled(LocalDateTime.parse(source.readString()))

            override fun newArray(size: Int): Array<OrderTime?> = arrayOfNulls(size)
        }
    }
}
