/*
 * Parcelable choice between an immediate request and one scheduled for a local date-time.
 * Immediate is one shared instance that parcels as the int 1, and its creator turns any non-zero
 * int back into that instance. Scheduled parcels its date through Java serialization, compares and
 * hashes by that date, and converts it to epoch milliseconds using the system time zone.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public abstract class ScheduleMode implements Parcelable {

    public ScheduleMode() {}

    /**
     * The marker argument is ignored; both subclasses pass null through it.
     */
    public ScheduleMode(ConstructorMarker marker) {}

    public static final class Immediate extends ScheduleMode {

        public static final Immediate INSTANCE = new Immediate();

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(1);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Immediate() {
            super(null);
        }

        public static final Parcelable.Creator CREATOR = new ImmediateCreator();

        public static final class ImmediateCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                // Zero gives null and any other value gives the shared INSTANCE. Immediate keeps
                // identity equality, so this is what makes an unparcelled value equal to the
                // singleton.
                return in.readInt() != 0 ? Immediate.INSTANCE : null;
            }

            @Override
            public final Object[] newArray(int size) {
                return new Immediate[size];
            }
        }
    }

    public static final class Scheduled extends ScheduleMode {

        public final LocalDateTime date;

        /**
         * Converts the date to an epoch value using the offset of the current zone.
         */
        public final long getMillis() {
            // The offset comes from the system zone's rules at that wall-clock time, so the result
            // changes when the device zone changes. In a zone at +02:00 the value is 7,200,000 ms
            // less than the same wall-clock time read as UTC.
            return this.date.toInstant(ZoneId.systemDefault().getRules().getOffset(this.date)).toEpochMilli();
        }

        public Scheduled(LocalDateTime date) {
            super(null);
            this.date = date;
        }

        @Override
        public String toString() {
            return "Scheduled(date=" + this.date + ")";
        }

        @Override
        public int hashCode() {
            LocalDateTime value = this.date;
            // A null date hashes to 0, and areEqual counts two null dates as equal, so equals and
            // hashCode stay consistent.
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Scheduled) {
                    Scheduled other = (Scheduled) o;
                    if (Intrinsics.areEqual(this.date, other.date)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The date goes through Java serialization; the reader casts it back to LocalDateTime
            // and throws ClassCastException for any other type.
            dest.writeSerializable(this.date);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator CREATOR = new ScheduledCreator();

        public static final class ScheduledCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                // The reader receives whatever writeToParcel serialized; there is no type tag
                // before it.
                return new Scheduled((LocalDateTime) in.readSerializable());
            }

            @Override
            public final Object[] newArray(int size) {
                return new Scheduled[size];
            }
        }
    }
}
