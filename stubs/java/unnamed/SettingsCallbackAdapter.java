// Stand-in for play-services-location's settings callback binder: the service's one call on it
// carries the settings result, which goes to the callback.
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

public final class SettingsCallbackAdapter extends BinderStub implements LocationResultCallback {
    public final LocationSettingsCallbacks.Callback callback;

    public SettingsCallbackAdapter(LocationSettingsCallbacks.Callback callback) {
        super("com.google.android.gms.location.internal.ISettingsCallbacks");
        this.callback = callback;
    }

    @Override
    public boolean onTransact(int code, Parcel data) throws RemoteException {
        if (code != 1) {
            return false;
        }
        LocationSettingsResult result = data.readInt() != 0
                ? LocationSettingsResult.CREATOR.createFromParcel(data) : null;
        callback.onResult(result);
        return true;
    }
}
