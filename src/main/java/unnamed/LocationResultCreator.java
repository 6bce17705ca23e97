/*
 * Rebuilds a LocationResult from a parcel in field-header form. After the object header, each
 * field's id is the low 16 bits of its header. Field 1 is read as a typed list of Location and
 * other fields are skipped.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LocationResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        // If field 1 never appears, the result is built from this empty list.
        List list = java.util.Collections.emptyList();
        // Reads fields until the end offset returned by readHeader.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            char c = (char) readHeader;
            if (c != 1) {
                ParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                list = ParcelReader.readTypedList(parcel, readHeader, Location.CREATOR);
            }
        }
        // Closes the object at the same end offset the loop stopped at.
        ParcelReader.finishHeader(parcel, validateObjectHeader);
        return LocationResult.create(list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationResult[i];
    }
}
