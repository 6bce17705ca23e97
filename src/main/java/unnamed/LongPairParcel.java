/*
 * Parcelable pair of long values, startMillis and endMillis, serialized in a header-delimited
 * format. writeToParcel opens an object header, writes each long after its own int field header,
 * and closes the header at the position beginObjectHeader returned. The CREATOR instance
 * reconstructs the object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class LongPairParcel extends AbstractOptions {

    public static final Parcelable.Creator<LongPairParcel> CREATOR = new LongPairCreator();

    public long startMillis;

    public long endMillis;

    public LongPairParcel(long startMillis, long endMillis) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public LongPairParcel() {

    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The flags argument is overwritten with the header position, which finishObjectHeader
        // needs for closing the object.
        n = ParcelReader.beginObjectHeader(parcel, 20293);
        long l = this.startMillis;
        // Each field header precedes its value, so a reader can identify and size the next long
        // before reading it.
        parcel.writeInt(524290);
        parcel.writeLong(l);
        l = this.endMillis;
        parcel.writeInt(524291);
        parcel.writeLong(l);
        ParcelReader.finishObjectHeader(parcel, n);
    }
}
