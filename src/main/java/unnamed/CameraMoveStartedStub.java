/*
 * Receives camera-move-started calls over Binder: transaction code 1 reads one int and passes it
 * to the listener, and any other code returns false as unhandled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CameraMoveStartedStub extends BinderStub implements OnCameraMoveStartedListener {
    public CameraMoveStartedStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel in, Parcel out, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        int i = in.readInt();
        // The cast requires each concrete subclass to be a CameraMoveDelegate.
        CameraMoveDelegate cameraMoveDelegate = (CameraMoveDelegate) this;
        cameraMoveDelegate.listener.onCameraMoveStarted(i);
        out.writeNoException();
        return true;
    }
}
