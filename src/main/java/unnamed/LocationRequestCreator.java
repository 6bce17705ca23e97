/*
 * Reads a LocationSettings object from a tagged-field parcel, filling a request list, two flags
 * and client settings by field id and skipping ids it does not know.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        ArrayList arrayList = null;
        ClientSettings clientSettings = null;
        boolean z = false;
        boolean z2 = false;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header are the field id; the full header int is still passed
            // to the read calls.
            int i = (char) readInt;
            if (i == 1) {
                arrayList = ParcelReader.readTypedList(parcel, readInt, LocationRequest.CREATOR);
            } else if (i == 2) {
                z2 = ParcelReader.readBoolean(parcel, readInt);
            } else if (i == 3) {
                z = ParcelReader.readBoolean(parcel, readInt);
            } else if (i != 5) {
                ParcelReader.skipUnknown(parcel, readInt);
            } else {
                clientSettings = ParcelReader.readParcelable(parcel, readInt, ClientSettings.CREATOR);
            }
        }
        ParcelReader.finishHeader(parcel, readHeader);
        // Field 2 lands in the second argument and field 3 in the third; id 4 is skipped, and
        // absent fields stay null or false.
        return new LocationSettings(arrayList, z2, z, clientSettings);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationSettings[i];
    }
}
