package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a deep link leads (ACTION_DEEPLINK intents to LaunchActivity, extra EXTRA_DEEPLINK): the
 * main screen, the order chat, the booking, driver registration, or a free order offered to the
 * driver (the feed's distribution notification: the order and its distance).
 */
sealed class DeepLink : Parcelable {
    object Main : DeepLink()
    object Chat : DeepLink()
    object Booking : DeepLink()
    object DriverRegistration : DeepLink()
    data class OpenOrder(val order: SearchOrderState, val distance: Factor) : DeepLink() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeParcelable(order, flags)
            dest.writeParcelable(distance, flags)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(javaClass.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLink> = object : Parcelable.Creator<DeepLink> {
            override fun createFromParcel(source: Parcel): DeepLink =
                when (source.readString()) {
                    Main::class.java.name -> Main
                    Chat::class.java.name -> Chat
                    Booking::class.java.name -> Booking
                    OpenOrder::class.java.name -> OpenOrder(
                        source.readParcelable(SearchOrderState::class.java.classLoader)!!,
                        source.readParcelable(Factor::class.java.classLoader)!!
                    )
                    else -> DriverRegistration
                }

            override fun newArray(size: Int): Array<DeepLink?> = arrayOfNulls(size)
        }
    }
}
