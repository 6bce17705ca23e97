package unnamed;

import android.os.Parcelable;

/** Play services' location call parcel: which listener's updates the service is to stop. */
public interface LocationUpdateRemoval extends Parcelable {
}
