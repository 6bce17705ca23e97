/*
 * Client-side binder proxy that sends a sign-in request and a callback binder to a remote sign-in
 * service in one raw transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class SignInServiceProxy extends RemoteProxyBase implements IInterface {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void sendSignInRequest(SignInRequest request, SignInCallbacks callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        // the helper's flag is read but not used
        int flag = ParcelHelper.flag;
        // The 1 marks the request as present before its fields are written.
        data.writeInt(1);
        request.writeToParcel(data, 0);
        // The callback must be a BinderStub so that it can be sent as a binder. Any other
        // implementation throws ClassCastException.
        data.writeStrongBinder((BinderStub) callback);
        Parcel reply = Parcel.obtain();
        try {
            // Transaction code 12 with flags 0 makes a blocking call. readException rethrows any
            // exception the remote side wrote into the reply.
            this.remote.transact(12, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels are recycled even when the call throws.
            data.recycle();
            reply.recycle();
        }
    }
}
