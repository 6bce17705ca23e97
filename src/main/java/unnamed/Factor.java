package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * A distance in metres, as the backend gives it for routes and orders. It is parcelled as a
 * single int.
 */
public final class Factor implements Parcelable {
    public final int value;

    public Factor(int value) {
        this.value = value;
    }

    /** The distance in kilometres with one decimal, e.g. 1250 gives "1.3" (in the default locale). */
    public String format() {
        return String.format(Locale.getDefault(), "%.1f", value / 1000.0);
    }

    public static final Parcelable.Creator<Factor> CREATOR = new Parcelable.Creator<Factor>() {
        @Override
        public Factor createFromParcel(Parcel in) {
            return new Factor(in.readInt());
        }

        @Override
        public Factor[] newArray(int size) {
            return new Factor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(value);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Factor && ((Factor) o).value == value);
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "Distance(value=" + value + ")";
    }
}
