/*
 * A polyline cap's type, optional bitmap and reference width, written to a Parcel as tagged fields
 * inside an object header.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/** How a polyline ends: a type (0 butt, 1 square, 2 round, 3 custom bitmap) and its bitmap. */
public class CapStyle extends AbstractOptions {
    public static final Parcelable.Creator<CapStyle> CREATOR = new ResultCreator();

    public final int type;
    public final ClientHolder bitmap;
    public final Float bitmapRefWidth;

    public CapStyle(int type, ClientHolder bitmap, Float bitmapRefWidth) {
        this.type = type;
        this.bitmap = bitmap;
        this.bitmapRefWidth = bitmapRefWidth;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelReader.beginObjectHeader(parcel, 20293);
        parcel.writeInt(262146);
        parcel.writeInt(type);
        // A null bitmap writes a null binder; otherwise its api client's binder is sent as field
        // 3.
        IBinder binder = bitmap == null ? null : bitmap.apiClient.asBinder();
        ParcelReader.writeBinder(parcel, 3, binder, false);
        // A null width leaves its field out of the parcel entirely.
        if (bitmapRefWidth != null) {
            parcel.writeInt(262148);
            parcel.writeFloat(bitmapRefWidth);
        }
        // Closes the header begun at start, so it spans every field written above.
        ParcelReader.finishObjectHeader(parcel, start);
    }

    @Override
    public String toString() {
        return "[Cap: type=" + type + ", bitmapDescriptor=" + bitmap + ", bitmapRefWidth=" + bitmapRefWidth + "]";
    }
}
