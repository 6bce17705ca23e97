/*
 * Rebuilds ResultData from a parcel of tagged fields. After the object header, each field header
 * is read, and its low 16 bits (the char cast) pick the field. Ids 1 and 2 are ints, 3 is an
 * Intent, and any other id is skipped. Fields that are absent keep 0 or null. finishHeader is then
 * called with the end position read at the start.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int first = 0;
        Intent intent = null;
        int second = 0;

        // Reading stops at the end position from the header, so fields past the object are never
        // read.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch((char)header) {
                case 1:
                    first = ParcelReader.readIntField(parcel, header);
                    break;
                case 2:
                    second = ParcelReader.readIntField(parcel, header);
                    break;
                case 3:
                    intent = ParcelReader.<Intent>readParcelableField(parcel, header, Intent.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.finishHeader(parcel, end);
        return new ResultData(first, second, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultData[size];
    }
}
