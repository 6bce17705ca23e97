package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads the safe-parcel layout that AccountInfo.writeToParcel writes: version (1), name (2), type (3). */
public final class AccountInfoCreator implements Parcelable.Creator<AccountInfo> {
    @Override
    public AccountInfo[] newArray(int size) {
        return new AccountInfo[size];
    }

    @Override
    public AccountInfo createFromParcel(Parcel parcel) {
        // readHeader gives the position where this object's data ends, and the loop reads fields
        // up to that point.
        int end = ParcelReader.readHeader(parcel);
        // These are the values used when a field is missing from the parcel: version 0, and null
        // for name and type.
        int version = 0;
        String name = null;
        String type = null;
        while (parcel.dataPosition() < end) {
            int tag = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the tag, so a tag of 0x00040002
            // selects case 2.
            switch ((char) tag) {
                case 1:
                    version = ParcelReader.readIntField(parcel, tag);
                    break;
                case 2:
                    name = ParcelReader.readStringField(parcel, tag);
                    break;
                case 3:
                    type = ParcelReader.readStringField(parcel, tag);
                    break;
                // Unknown fields are skipped, so a parcel that carries extra fields still reads.
                default:
                    ParcelReader.skipField(parcel, tag);
                    break;
            }
        }
        ParcelReader.checkHeaderEnd(parcel, end);
        return new AccountInfo(version, name, type);
    }
}
