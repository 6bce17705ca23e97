package unnamed;

import android.os.Parcelable;

/** Play services' location call parcel: the request that location updates are asked with. */
public interface LocationRequestData extends Parcelable {
}
