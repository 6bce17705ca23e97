/*
 * Rebuilds ParcelableClientParams from a safe-parcel. The object header gives the end position,
 * each field header is then read and dispatched by its id up to that end, and the constructor
 * receives whatever was found.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads ParcelableClientParams: account name, two flags, the context binder, a third flag. */
public final class ClientParamsCreator implements Parcelable.Creator<ParcelableClientParams> {
    @Override
    public ParcelableClientParams createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the position where this object's fields end, and the loop
        // has to stop there rather than at the end of the whole parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field that is missing from the parcel keeps its default here: null for the name and
        // the binder, false for the three flags.
        String accountName = null;
        boolean allowed = false;
        boolean forced = false;
        IBinder binder = null;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: accountName = SafeParcelReader.createString(parcel, header); break;
                case 2: allowed = SafeParcelReader.readBoolean(parcel, header); break;
                case 3: forced = SafeParcelReader.readBoolean(parcel, header); break;
                case 4: binder = SafeParcelReader.readIBinder(parcel, header); break;
                case 5: enabled = SafeParcelReader.readBoolean(parcel, header); break;
                // An unknown id is skipped by its encoded size, so a parcel that carries extra
                // fields is still read.
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableClientParams(accountName, allowed, forced, binder, enabled);
    }

    @Override
    public ParcelableClientParams[] newArray(int size) {
        return new ParcelableClientParams[size];
    }
}
