/*
 * Writes and reads binder-call arguments in the plain form. A parcelable goes behind an int flag:
 * 0 for null, 1 otherwise. An interface goes as its strong binder, or as a null binder for null.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads the arguments of binder calls: a presence int before each parcelable. */
public final class ParcelUtil {
    public static final int VERSION = 0;

    private ParcelUtil() {
    }

    public static void writeParcelable(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    /**
     * Writes the interface's binder, or a null binder for null, just as writeStrongInterface does.
     */
    public static void writeParcelableNullable(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeStrongInterface(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static <T extends Parcelable> T readParcelable(Parcel reply, Parcelable.Creator<T> creator) {
        // Any nonzero flag counts as present. The parcel must be positioned at the flag that
        // writeParcelable wrote.
        return reply.readInt() == 0 ? null : creator.createFromParcel(reply);
    }
}
