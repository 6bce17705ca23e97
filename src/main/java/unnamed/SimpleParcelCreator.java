/*
 * Rebuilds StreamInfo objects from a Parcel. It reads a header giving the end position, then loops
 * over tagged fields until the position reaches it. Fields missing from the parcel keep null or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SimpleParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        String key = null;
        String value = null;
        ParcelableBundle data = null;
        long timestamp = 0L;

        int headerEnd = ParcelReader.readHeader(source);
        while (source.dataPosition() < headerEnd) {
            int field = source.readInt();
            // The char cast keeps only the low 16 bits of the field int to choose the case, while
            // the full int is still passed to each reader.
            switch ((char) field) {
                case 2:
                    key = ParcelReader.readString(source, field);
                    break;
                case 3:
                    data = ParcelReader.readParcelable(source, field, ParcelableBundle.CREATOR);
                    break;
                case 4:
                    value = ParcelReader.readString(source, field);
                    break;
                case 5:
                    timestamp = ParcelReader.readLong(source, field);
                    break;
                default:
                    // Unrecognised tags are skipped so the loop can continue to later fields.
                    ParcelReader.skipUnknownField(source, field);
                    break;
            }
        }
        // Called with headerEnd after the loop so the parcel is left at this object's end for
        // whatever reads next.
        ParcelReader.skipToEnd(source, headerEnd);
        return new StreamInfo(key, data, value, timestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StreamInfo[size];
    }
}
