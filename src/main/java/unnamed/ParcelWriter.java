/*
 * Writes interfaces as strong binders, with a null binder for null. String fields and object
 * headers are passed on to ParcelReader.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

/** Writes interfaces and safe-parcel fields (see ParcelReader for the layout). */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        ParcelReader.writeString(parcel, id, value, writeNull);
    }

    public static int beginHeader(Parcel parcel, int id) {
        return ParcelReader.beginObjectHeader(parcel, id);
    }

    /**
     * Must get the exact position beginHeader returned, after every field of the object is
     * written.
     */
    public static void endHeader(Parcel parcel, int position) {
        ParcelReader.finishObjectHeader(parcel, position);
    }
}
