/*
 * Stand-in for play-services-location's settings request parcel (the served one's constructor is
 * package-private): its fields as the app's LocationRequestCreator reads them (1 the location
 * requests, 2 and 3 two flags, 5 the settings), written back under the same ids; it is the
 * LocationSettingsData that the location service proxy sends.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class LocationSettings implements LocationSettingsData, LocationSettingsRequest {
    public static final Parcelable.Creator<LocationSettings> CREATOR = new LocationRequestCreator();
    private final List<LocationRequest> requests;
    private final boolean field2;
    private final boolean field3;
    private final ClientSettings settings;

    public LocationSettings(List<LocationRequest> requests, boolean field2, boolean field3, ClientSettings settings) {
        this.requests = requests;
        this.field2 = field2;
        this.field3 = field3;
        this.settings = settings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, requests, false);
        SafeParcelWriter.writeBoolean(parcel, 2, field2);
        SafeParcelWriter.writeBoolean(parcel, 3, field3);
        SafeParcelWriter.writeParcelable(parcel, 5, settings, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
