/*
 * Rebuilds an IntBundleParcel from a parcel written as tagged fields: field 2 is read as an int,
 * field 3 as a Bundle, and any other field is skipped.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntBundleCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new IntBundleParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Bundle bundle = null;
        int end = ParcelReader.readHeader(parcel);
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the field header as the field id; a field
            // that never appears leaves i at 0 and bundle null.
            switch ((char) readInt) {
                case 2:
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    bundle = ParcelReader.readBundle(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new IntBundleParcel(i, bundle);
    }
}
