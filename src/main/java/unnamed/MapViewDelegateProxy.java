/*
 * Client-side Binder proxy for a remote map view delegate. Each method packs its arguments into a
 * parcel from the base class and sends a transaction whose integer code selects the remote method,
 * so these codes must match the remote side exactly. Calls without a result use
 * transactAndRecycle. getView and onSaveInstanceState read a reply parcel and recycle it
 * themselves. Remote failures surface as RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MapViewDelegateProxy extends RemoteProxyBase implements MapFragmentDelegate {
    public MapViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final void getMapAsync(MapEventListener listener) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeStrongInterface(data, listener);
        transactAndRecycle(9, data);
    }

    @Override
    public final MapHandle getView() throws RemoteException {
        Parcel reply = transactForReply(8, obtainParcel());
        // The reply carries a binder that is wrapped as a MapHandle, and the reply is recycled
        // only after that read.
        MapHandle handle = MapHandle.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeParcelable(data, bundle);
        Parcel reply = transactForReply(7, data);
        // A leading nonzero int means the reply holds a saved bundle, which is read back into the
        // caller's bundle; zero leaves the bundle untouched.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactAndRecycle(5, obtainParcel());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactAndRecycle(6, obtainParcel());
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeParcelable(data, bundle);
        transactAndRecycle(2, data);
    }

    @Override
    public final void onPause() throws RemoteException {
        transactAndRecycle(4, obtainParcel());
    }

    @Override
    public final void onStart() throws RemoteException {
        transactAndRecycle(12, obtainParcel());
    }

    @Override
    public final void onStop() throws RemoteException {
        transactAndRecycle(13, obtainParcel());
    }

    @Override
    public final void onResume() throws RemoteException {
        transactAndRecycle(3, obtainParcel());
    }
}
