/*
 * Rebuilds a CameraPosition from a parcel written as tagged fields: the low 16 bits of each field
 * header give an id, known ids fill locals, and unknown ones are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = ParcelReader.readHeader(parcel);
        float f = 0.0f;
        float f2 = 0.0f;
        LatLng latLng = null;
        float f3 = 0.0f;
        // readHeader's result is the end offset of this object's data, so the loop stops at the
        // object's end.
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            int i = (char) readInt;
            if (i == 2) {
                latLng = ParcelReader.readParcelable(parcel, readInt, LatLng.CREATOR);
            } else if (i == 3) {
                f3 = ParcelReader.readFloat(parcel, readInt);
            } else if (i == 4) {
                f = ParcelReader.readFloat(parcel, readInt);
            } else if (i != 5) {
                ParcelReader.skipUnknown(parcel, readInt);
            } else {
                f2 = ParcelReader.readFloat(parcel, readInt);
            }
        }
        ParcelReader.finishHeader(parcel, readHeader);
        // Arguments follow id order 2, 3, 4, 5; ids absent from the parcel leave null or 0.0f.
        return new CameraPosition(latLng, f3, f, f2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CameraPosition[i];
    }
}
