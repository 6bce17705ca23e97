/*
 * A client-side binder proxy for a remote IPolylineDelegate. Each call fills a parcel from
 * obtainParcel and sends it under a fixed transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PolylineDelegateProxy extends RemoteProxyBase implements PolylineDelegate {
    public PolylineDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }

    @Override
    public final boolean equalsRemote(PolylineDelegate other) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeStrongInterface(obtainParcel, other);
        // Code 15 carries the other delegate's binder, and a nonzero int in the reply means true.
        Parcel transactAndRead = transactAndRead(15, obtainParcel);
        boolean z = transactAndRead.readInt() != 0;
        // The reply parcel is recycled only after its value has been read out.
        transactAndRead.recycle();
        return z;
    }

    @Override
    public final int getZIndex() throws RemoteException {
        Parcel transactAndRead = transactAndRead(16, obtainParcel());
        int readInt = transactAndRead.readInt();
        transactAndRead.recycle();
        return readInt;
    }

    @Override
    public final void remove() throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        // Sent one-way under code 1, so no reply is read and none needs recycling.
        transactOneWay(1, obtainParcel);
    }
}
