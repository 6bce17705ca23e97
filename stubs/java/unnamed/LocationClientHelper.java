// Stand-in for Play services location's client helper: holds the location client whose
// connected service its calls use; only what the project's copies call.
package unnamed;

import android.os.IInterface;

public final class LocationClientHelper<T extends IInterface> {
    public final BaseServiceClient<T> connection;

    public LocationClientHelper(BaseServiceClient<T> connection) {
        this.connection = connection;
    }
}
