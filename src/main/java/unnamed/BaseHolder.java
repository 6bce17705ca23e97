/*
 * Binder stub for Play services' camera-idle listener interface; transaction 1 calls onCameraIdle
 * on the SourceHolder subclass's listener.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/** Binder side of the camera-idle listener; call 1 tells the held listener. */
public abstract class BaseHolder extends BinderStub {
    public BaseHolder() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code returns false, which leaves the transaction unhandled.
        if (code != 1) {
            return false;
        }
        ((SourceHolder) this).listener.onCameraIdle();
        // The reply is null for one-way calls; otherwise the header tells the caller the call
        // succeeded.
        if (reply != null) {
            reply.writeNoException();
        }
        return true;
    }
}
