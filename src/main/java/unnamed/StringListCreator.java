/*
 * Rebuilds a ParcelableStringList from a safe parcel. It reads fields up to the object header's
 * end, keeping field 1 and skipping every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/** Reads a ParcelableStringList: field 1 is the list of strings. */
public final class StringListCreator implements Parcelable.Creator<ParcelableStringList> {
    @Override
    public ParcelableStringList createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // This stays null when field 1 is absent, and the list is then built with null.
        ArrayList<String> strings = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                strings = SafeParcelReader.createStringList(parcel, header);
            } else {
                // Skipping lets a parcel carry fields this reader does not know without breaking
                // the read.
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws unless reading stopped exactly at the header's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableStringList(strings);
    }

    @Override
    public ParcelableStringList[] newArray(int size) {
        return new ParcelableStringList[size];
    }
}
