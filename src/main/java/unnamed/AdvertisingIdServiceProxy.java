/*
 * Builds and sends binder calls to a remote advertising-id service. obtainRequestParcel starts a
 * request with the interface token, the caller appends its arguments, and transactAndRead sends
 * the request and hands back the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvertisingIdServiceProxy implements IInterface {
    public final IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public AdvertisingIdServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    public final Parcel obtainRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return data;
    }

    public final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes a blocking two-way call, and readException rethrows any exception the
            // remote side wrote into the reply.
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request is recycled on every path, so callers must not reuse it; the returned
            // reply is theirs to recycle.
            data.recycle();
        }

        return reply;
    }
}
