/*
 * Parcelable creator that reads a tagged field stream into a VersionInfo. Field 1 is read as a
 * string, 2 as an int and 3 as a long, and any other id is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConsentCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        // Values used when a field is absent: a null string, an int of 0 and a long of -1.
        long j = -1;
        int end = ParcelReader.readHeader(parcel);
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id. The whole header
            // is still passed to the readers.
            char c = (char) readInt;
            if (c == 1) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (c == 2) {
                i = ParcelReader.readInt(parcel, readInt);
            } else if (c != 3) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                j = ParcelReader.readLong(parcel, readInt);
            }
        }
        // Runs after the loop, using the end offset that readHeader returned.
        ParcelReader.checkEnd(parcel, end);
        return new VersionInfo(str, i, j);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new VersionInfo[i];
    }
}
