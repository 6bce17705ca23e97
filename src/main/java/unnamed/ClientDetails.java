package unnamed;

import android.os.Parcelable;

/** Play services' reply parcel of IDataService.fetchDetails. */
public interface ClientDetails extends Parcelable {
}
