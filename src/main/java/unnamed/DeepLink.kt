package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a deep link leads (ACTION_DEEPLINK intents to LaunchActivity, extra EXTRA_DEEPLINK): the
 * main screen, the order chat, the booking, or driver registration.
 */
sealed class DeepLink : Parcelable {
    object Main : DeepLink()
    object Chat : DeepLink()
    object Booking : DeepLink()
    object DriverRegistration : DeepLink()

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
                    else -> DriverRegistration
                }

            override fun newArray(size: Int): Array<DeepLink?> = arrayOfNulls(size)
        }
    }
}
