/*
 * Rebuilds a StringPair from a length-prefixed parcel object whose fields are tagged by id. Field
 * 1 becomes the pair's first string and field 2 its second. Unknown fields are skipped, and a
 * field that is absent stays null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Checks the object header and returns the position where the object ends, which bounds
        // the loop.
        int opt1 = ParcelReader.validateObjectHeader(parcel);
        String arg1 = null;
        String arg2 = null;
        while (parcel.dataPosition() < opt1) {
            int param = parcel.readInt();
            // The cast keeps the low 16 bits of the field header as the field id.
            switch ((char) param) {
                case 1:
                    arg2 = ParcelReader.createString(parcel, param);
                    break;
                case 2:
                    arg1 = ParcelReader.createString(parcel, param);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, param);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end.
        ParcelReader.ensureAtEnd(parcel, opt1);
        return new StringPair(arg2, arg1);
    }

    @Override
    public final Object[] newArray(int p1) {
        return new StringPair[p1];
    }
}
