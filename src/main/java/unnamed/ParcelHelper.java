package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a parcelable argument of a binder call: a presence int, then the value. */
public final class ParcelHelper {
    public static final int flag = 0;

    private ParcelHelper() {
    }

    public static <T extends Parcelable> T readTyped(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }

    /** Writes a parcelable argument of a binder call: a presence int, then the value. */
    public static void writeTyped(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }
}
