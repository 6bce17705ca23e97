package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of an AIDL interface: every request parcel starts with the interface descriptor,
 * and each transact form says whether a reply is read back, dropped or not awaited at all.
 */
public class RemoteProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends the request and returns the reply, already checked for a remote exception. */
    public final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public final Parcel k() {
        return obtainParcel();
    }

    public final Parcel m(int code, Parcel data) throws RemoteException {
        return transact(code, data);
    }

    public final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        return transact(code, data);
    }

    public final Parcel transactForResult(int code, Parcel data) throws RemoteException {
        return transact(code, data);
    }

    public final Parcel transactForReply(int code, Parcel data) throws RemoteException {
        return transact(code, data);
    }

    public final Parcel transactWithReply(int code, Parcel data) throws RemoteException {
        return transact(code, data);
    }

    /** Sends the request, checks the reply for a remote exception and drops it. */
    public final void transactVoid(int code, Parcel data) throws RemoteException {
        transact(code, data).recycle();
    }

    public final void transactNoReply(int code, Parcel data) throws RemoteException {
        transactVoid(code, data);
    }

    public final void transactAndRecycle(int code, Parcel data) throws RemoteException {
        transactVoid(code, data);
    }

    public final void t1(int code, Parcel data) throws RemoteException {
        transactVoid(code, data);
    }

    /** Sends the request without waiting for the other side. */
    public final void transactOneWay(int code, Parcel data) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
