/*
 * Binder base that registers itself under the given descriptor and sends each incoming call to
 * dispatchTransaction. Before that, calls in the user range have their descriptor checked, and
 * system-range calls go to Binder first.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AidlStub extends Binder implements IInterface {

    public AidlStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        // codes above LAST_CALL_TRANSACTION are system transactions
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        // A system transaction reaches dispatchTransaction only when Binder's own handling returns
        // false.
        return handled ? true : this.dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
