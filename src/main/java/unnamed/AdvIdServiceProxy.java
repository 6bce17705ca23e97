/*
 * Client side of a Binder interface. Each call obtains fresh request and reply parcels, writes the
 * interface token, runs a synchronous transact on the remote binder, reads the reply and then
 * recycles both parcels in finally. b() sends transaction code 1 and returns the reply string. C()
 * sends code 2 and returns true when the reply int is nonzero.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvIdServiceProxy implements com.yandex.metrica.identifiers.impl.c {

    /**
     * The binder passed in at construction, which asBinder returns unchanged.
     */
    public IBinder remote;

    public AdvIdServiceProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public String b() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            data.writeInterfaceToken("com.yandex.android.advid.service.YandexAdvIdInterface");
            if (!remote.transact(1, data, reply, 0)) {
                int ignored = com.yandex.metrica.identifiers.impl.b.a;
            }

            // readException rethrows any exception the remote side wrote into the reply, so no
            // result is read after a remote failure.
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public boolean C() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        boolean result;
        try {
            data.writeInterfaceToken("com.yandex.android.advid.service.YandexAdvIdInterface");
            if (!remote.transact(2, data, reply, 0)) {
                int ignored = com.yandex.metrica.identifiers.impl.b.a;
            }

            reply.readException();
            result = reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }
}
