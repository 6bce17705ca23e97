/*
 * Pairs a Status with LocationSettingsStates as a Result, and writes both into a Parcel as two
 * numbered fields between a header and its closing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStates;

/**
 * Result holding a {@link Status} and the location settings states.
 */
public final class LocationSettingsResult extends AbstractOptions implements Result {
    /**
     * Android uses this Parcelable factory to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<LocationSettingsResult> CREATOR = new LocationSettingsResultCreator();
    public final Status status;
    public final LocationSettingsStates settings;

    public LocationSettingsResult(final Status status, final LocationSettingsStates settings) {
        this.status = status;
        this.settings = settings;
    }

    @Override
    public final Status getStatus() {
        return status;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // beginHeader returns a position that endHeader needs to finish the header, so the field
        // writes must sit between these two calls.
        final int position = ParcelReader.beginHeader(parcel, 20293);
        ParcelReader.writeParcelable(parcel, 1, status, flags, false);
        ParcelReader.writeParcelable(parcel, 2, settings, flags, false);
        ParcelReader.endHeader(parcel, position);
    }
}
