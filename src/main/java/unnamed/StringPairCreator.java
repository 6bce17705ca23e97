/*
 * Parcelable creator that reads a tagged field stream into a ParcelableStringPair. Field 2 becomes
 * the first string and field 3 the second, and any other id is skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Both strings stay null when their fields are absent.
        String str = null;
        int end = ParcelReader.readHeader(parcel);
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 2) {
                str2 = ParcelReader.readString(parcel, readInt);
            } else if (c != 3) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                str = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        // Arguments go in field order, 2 then 3, not in the order the locals were declared.
        return new ParcelableStringPair(str2, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParcelableStringPair[i];
    }
}
