/*
 * Parcelable holder of a code, flags and a byte payload. It writes an object header, then fields 2
 * and 3 as ints and field 4 as a byte array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CodedBlob extends AbstractOptions {
    public static final Parcelable.Creator<CodedBlob> CREATOR = new CodedBlobCreator();
    public final int code, flags;
    public final byte[] payload;

    public CodedBlob(int code, int flags, byte[] payload) {
        this.code = code;
        this.flags = flags;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The flags parameter is reused to hold the header position, which finishObjectHeader
        // needs at the end.
        flags = ParcelReader.beginObjectHeader(dest, 20293);
        int code = this.code;
        // Its low 16 bits, 2, are the field id that readers take with a char cast.
        dest.writeInt(262146);
        dest.writeInt(code);
        code = this.flags;
        dest.writeInt(262147);
        dest.writeInt(code);
        ParcelReader.writeByteArray(dest, 4, this.payload, false);
        ParcelReader.finishObjectHeader(dest, flags);
    }
}
