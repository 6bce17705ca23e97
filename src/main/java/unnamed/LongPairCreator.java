/*
 * Rebuilds a LongPairParcel from a tagged-field parcel, reading field 2 into first and field 3
 * into second and skipping any other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LongPairCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new LongPairParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        long second = 0;
        int end = ParcelReader.readHeader(parcel);
        long first = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Fields may arrive in any order; a missing field leaves its value at 0, and
            // ensureAtEnd is called with the end position that readHeader returned.
            switch ((char) readInt) {
                case 2:
                    first = ParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    second = ParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new LongPairParcel(first, second);
    }
}
