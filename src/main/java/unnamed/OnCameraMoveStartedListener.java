package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** Told by the map when the camera starts moving, with the reason. */
public interface OnCameraMoveStartedListener extends IInterface {
    void onCameraMoveStarted(int reason) throws RemoteException;
}
