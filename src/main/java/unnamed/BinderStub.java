package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of an AIDL interface. Subclasses handle a call either with the full
 * dispatchTransaction form or with the short onTransact(code, data) form.
 */
public class BinderStub extends AidlStub {
    public BinderStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return handleTransaction(code, data, reply, flags);
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return onTransact(code, data);
    }

    public boolean onTransact(int code, Parcel data) throws RemoteException {
        return false;
    }
}
