/*
 * Serializes a pattern item into a parcel framed by an object header: the type is always written,
 * and the length field appears only when a length is set.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** One item of a polyline pattern: its type (dash, dot, gap) and its length. */
public final class IntFloatPair extends AbstractOptions {
    public static final Parcelable.Creator<IntFloatPair> CREATOR = new PairParcelCreator();

    public final int type;
    public final Float length;

    public IntFloatPair(int type, Float length) {
        this.type = type;
        this.length = length;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelReader.beginObjectHeader(parcel, 20293);
        parcel.writeInt(262146);
        parcel.writeInt(type);
        // A null length leaves both its header int and its value out of the parcel.
        if (length != null) {
            parcel.writeInt(262147);
            parcel.writeFloat(length);
        }
        ParcelReader.finishObjectHeader(parcel, start);
    }
}
