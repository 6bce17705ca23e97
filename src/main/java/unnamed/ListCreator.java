/*
 * Rebuilds a ParcelableSettings from a Parcel of tagged fields. The header read first gives the
 * end position. The loop then reads one int per field and picks the field from that int's low 16
 * bits: integer lists for ids 2 and 6, strings for 4, 5 and 8, and a boolean for 7. Unknown ids go
 * to skipUnknownField. Fields missing from the parcel keep their null or false defaults, and a
 * repeated id overwrites the earlier value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = ParcelReader.validateObjectHeader(parcel);
        ArrayList<Integer> arrayList = null;
        String s = null;
        String s2 = null;
        ArrayList<Integer> arrayList2 = null;
        String s3 = null;
        boolean b = false;
        while (parcel.dataPosition() < end) {
            final int readInt = parcel.readInt();
            // The cast to char keeps the low 16 bits, so a readInt of 0x00040005 selects case 5.
            // The full int is still passed to each reader.
            switch ((char) readInt) {
                case 2: {
                    arrayList = ParcelReader.createIntegerList(parcel, readInt);
                    continue;
                }
                case 4: {
                    s = ParcelReader.createString(parcel, readInt);
                    continue;
                }
                case 5: {
                    s2 = ParcelReader.createString(parcel, readInt);
                    continue;
                }
                case 6: {
                    arrayList2 = ParcelReader.createIntegerList(parcel, readInt);
                    continue;
                }
                case 7: {
                    b = ParcelReader.readBoolean(parcel, readInt);
                    continue;
                }
                case 8: {
                    s3 = ParcelReader.createString(parcel, readInt);
                    continue;
                }
                default: {
                    ParcelReader.skipUnknownField(parcel, readInt);
                    continue;
                }
            }
        }
        // Called with the header's end once the loop has stopped.
        ParcelReader.ensureAtEnd(parcel, end);
        // The constructor's order differs from the id order: b is passed before s3, even though s3
        // has the higher id.
        return new ParcelableSettings(arrayList, s, s2, arrayList2, b, s3);
    }

    @Override
    public final Object[] newArray(final int n) {
        // Parcelable array support: returns a ParcelableSettings array of length n.
        return new ParcelableSettings[n];
    }
}
