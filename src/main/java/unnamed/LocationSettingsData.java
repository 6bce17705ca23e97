package unnamed;

import android.os.Parcelable;

/** Play services' location call parcel: the settings request sent to the location service. */
public interface LocationSettingsData extends Parcelable {
}
