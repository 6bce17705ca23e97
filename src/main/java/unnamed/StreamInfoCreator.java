/*
 * Parcelable creator that rebuilds TileOverlayOptions from a SafeParcel. It reads fields by id
 * until the end position given in the object header, skips ids it does not know, and then checks
 * that reading stopped exactly at that end. Fields missing from the parcel keep their defaults.
 */
package unnamed;

import android.os.IBinder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class StreamInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new TileOverlayOptions[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data; the loop reads until the parcel position
        // reaches it.
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder = null;
        float f = 0.0f;
        boolean z = false;
        // Defaults when a field is absent: a null binder, false for field 3, 0 for both floats,
        // and true for field 5.
        boolean z2 = true;
        float f2 = 0.0f;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header
            switch ((char) readInt) {
                case 2:
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 3:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    f = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case 5:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    f2 = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                default:
                    // Unknown fields are skipped by their size, so a parcel with extra ids still
                    // parses.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading did not end exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new TileOverlayOptions(iBinder, z, f, z2, f2);
    }
}
