/*
 * Rebuilds a ProgressRecord from a parcel: readHeader gives the position where the record's block
 * ends, the loop reads tagged fields into nine locals until the data position reaches it,
 * checkHeaderEnd is then called with that position, and the constructor gets the nine values.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a ProgressRecord back in the tagged layout that ProgressRecord.writeToParcel writes (ids 1-9). */
public final class ProgressRecordCreator implements Parcelable.Creator<ProgressRecord> {
    @Override
    public ProgressRecord[] newArray(int size) {
        // Parcelable.Creator requires this; the array's elements start as null.
        return new ProgressRecord[size];
    }

    @Override
    public ProgressRecord createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int versionMajor = 0;
        int versionMinor = 0;
        int versionPatch = 0;
        long firstSeen = 0L;
        long lastSeen = 0L;
        String displayName = null;
        String description = null;
        int level = 0;
        int count = 0;
        // Fields come in any order; absent ones keep 0 or null, unknown ids are skipped.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the header's low 16 bits, taken by the char cast, while ParcelReader
            // gets the full header; a header of 0x00040008 gives id 8, level.
            switch ((char) header) {
                case 1:
                    versionMajor = ParcelReader.readIntField(parcel, header);
                    break;
                case 2:
                    versionMinor = ParcelReader.readIntField(parcel, header);
                    break;
                case 3:
                    versionPatch = ParcelReader.readIntField(parcel, header);
                    break;
                case 4:
                    firstSeen = ParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    lastSeen = ParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    displayName = ParcelReader.readStringField(parcel, header);
                    break;
                case 7:
                    description = ParcelReader.readStringField(parcel, header);
                    break;
                case 8:
                    level = ParcelReader.readIntField(parcel, header);
                    break;
                case 9:
                    count = ParcelReader.readIntField(parcel, header);
                    break;
                default:
                    // Any other id is handed to skipField with its header, and reading goes on
                    // with the next field.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkHeaderEnd(parcel, end);
        // Values reach the constructor in its own order, not in the order they were read.
        return new ProgressRecord(versionMajor, versionMinor, versionPatch, firstSeen, lastSeen, displayName, description, level, count);
    }
}
