/*
 * Rebuilds a ParcelableStringInt from a Parcel written as tagged fields. After reading the
 * header's end position it reads field headers up to that position, taking field 1 as the string
 * and field 2 as the int and skipping the rest. Absent fields stay null and 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int intValue = 0;
        String str = null;
        while (parcel.dataPosition() < end) {
            int fieldHeader = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which carry the field id.
            switch ((char) fieldHeader) {
                case 1:
                    str = ParcelReader.readStringField(parcel, fieldHeader);
                    break;
                case 2:
                    intValue = ParcelReader.readIntField(parcel, fieldHeader);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        ParcelReader.finishHeader(parcel, end);
        return new ParcelableStringInt(str, intValue);
    }

    @Override
    public final Object[] newArray(int size) {
        // Typed array of the given size, with every slot null.
        return new ParcelableStringInt[size];
    }
}
