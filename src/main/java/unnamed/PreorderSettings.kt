/*
 * A preorder flag and a bounded duration period become a Parcelable. The period's two ends are
 * written and read as Serializable Durations, and CREATOR rebuilds the object.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.Duration

data class PreorderSettings(
        val enabled: Boolean,
        val period: Bounded<Duration>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is written as an Int, 1 or 0. The reader treats any nonzero value as true.
        dest.writeInt(if (enabled) 1 else 0)
        // The start goes before endInclusive. createFromParcel reads in this same order, so the
        // two must stay in step.
        dest.writeSerializable(period.start)
        dest.writeSerializable(period.endInclusive)
    }

    companion object {
        @JvmField
        val CREATOR = PreorderSettingsCreator()
    }

    class PreorderSettingsCreator : Parcelable.Creator<PreorderSettings> {
        override fun createFromParcel(source: Parcel): PreorderSettings = PreorderSettings(
                enabled = source.readInt() != 0,
                period = Range(
                        source.readSerializable() as Duration,
                        source.readSerializable() as Duration
                )
        )

        override fun newArray(size: Int): Array<PreorderSettings?> = arrayOfNulls(size)
    }
}
