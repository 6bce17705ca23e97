/*
 * Rebuilds a LocationSettingsResult from a parcel. validateObjectHeader gives the end position of
 * the object, and the loop reads field headers until that end. Field 1 goes through Status's
 * creator, field 2 through LocationSettingsStates's creator, and any other field is skipped.
 * ensureAtEnd then checks that reading stopped exactly at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStates;

/**
 * Reads a LocationSettingsResult in the layout its writeToParcel gives: the status in field 1, the
 * settings states in field 2; other fields are skipped.
 */
public final class LocationSettingsResultCreator implements Parcelable.Creator<LocationSettingsResult> {
    @Override
    public LocationSettingsResult createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Status status = null;
        LocationSettingsStates settings = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits, the field number matched below; a
            // field that never appears stays null in the result.
            switch ((char) header) {
                case 1:
                    status = ParcelReader.readParcelable(parcel, header, Status.CREATOR);
                    break;
                case 2:
                    settings = ParcelReader.readParcelable(parcel, header, LocationSettingsStates.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new LocationSettingsResult(status, settings);
    }

    @Override
    public LocationSettingsResult[] newArray(int size) {
        return new LocationSettingsResult[size];
    }
}
