/*
 * Pair of strings written to a parcel as a framed object, with first as field 2 and second as
 * field 3, between matching header begin and finish calls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringPair extends AbstractOptions {
    public static final Parcelable.Creator<ParcelableStringPair> CREATOR = new StringPairCreator();

    public String first;

    public String second;

    public ParcelableStringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelReader.beginObjectHeader(parcel, 20293);
        ParcelReader.writeString(parcel, 2, this.first, false);
        ParcelReader.writeString(parcel, 3, this.second, false);
        ParcelReader.finishObjectHeader(parcel, header);
    }
}
