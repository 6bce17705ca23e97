/*
 * Turns a parcel back into a CodedBlob, and newArray lets Android build typed arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a CodedBlob back from the fields that CodedBlob.writeToParcel writes: code (2), flags (3)
 * and payload (4); other fields are skipped.
 */
public final class CodedBlobCreator implements Parcelable.Creator<CodedBlob> {
    @Override
    public CodedBlob createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        // A field that is absent keeps its default: 0 for code and flags, null for payload.
        int code = 0;
        int flags = 0;
        byte[] payload = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, which hold the field id, while the
            // whole header still goes to the read calls.
            switch ((char) header) {
                case 2:
                    code = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    flags = ParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    payload = ParcelReader.createByteArray(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new CodedBlob(code, flags, payload);
    }

    @Override
    public CodedBlob[] newArray(int size) {
        return new CodedBlob[size];
    }
}
