/*
 * A parcelable pair of strings, written as fields 1 and 2 inside an object header and read back
 * through RequestParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPair extends AbstractOptions {
    public static final Parcelable.Creator<StringPair> CREATOR = new RequestParcelCreator();
    public final String first;
    public final String second;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by beginObjectHeader is passed back to finishObjectHeader once both
        // fields are written.
        int header = ParcelReader.beginObjectHeader(parcel, 20293);
        ParcelReader.writeString(parcel, 1, this.first, false);
        ParcelReader.writeString(parcel, 2, this.second, false);
        // Must come after both fields have been written.
        ParcelReader.finishObjectHeader(parcel, header);
    }

    public StringPair(String str, String str2) {
        this.first = str;
        this.second = str2;
    }
}
