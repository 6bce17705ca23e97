/*
 * Rebuilds a ByteArrayOptions from a Parcel. It reads tagged fields from the current position up
 * to the end offset that validateObjectHeader returns. Only the bytes of field 2 are kept.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int j = ParcelReader.validateObjectHeader(parcel);
        // This stays null when no field 2 is present, and ByteArrayOptions is then built with
        // null.
        byte[] array = null;

        while (parcel.dataPosition() < j) {
            int i = parcel.readInt();
            // Field id 2 holds the byte array; other fields are skipped
            if ((char)i != 2) {
                ParcelReader.skipUnknownField(parcel, i);
            } else {
                array = ParcelReader.createByteArray(parcel, i);
            }
        }
        ParcelReader.ensureAtEnd(parcel, j);
        return new ByteArrayOptions(array);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ByteArrayOptions[size];
    }
}
