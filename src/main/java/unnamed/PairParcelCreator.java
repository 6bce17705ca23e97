/*
 * Rebuilds an IntFloatPair from a parcel written with an object header, reading tagged fields
 * until the end the header gives. newArray makes typed arrays for the Parcelable machinery.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PairParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        int num = 0;
        Float f = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header are the field id. Id 2 is the int, id 3 the
            // nullable Float, and any other id is skipped, so missing fields leave 0 and null.
            char c = (char) readInt;
            if (c == 2) {
                num = ParcelReader.readInt(parcel, readInt);
            } else if (c != 3) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                f = ParcelReader.readFloatObject(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntFloatPair(num, f);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntFloatPair[i];
    }
}
