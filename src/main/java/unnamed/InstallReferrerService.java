/*
 * A Binder interface with one call, getInstallReferrer, which sends a Bundle to a remote service
 * and returns the Bundle it replies with. Proxy2 writes the interface token, a presence flag and
 * the bundle, then transacts and rethrows any remote exception. It reads the result only after
 * that.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {
    public abstract static class Stub extends BinderInterface implements InstallReferrerService {

        public static final int TRANSACTION_GET_INSTALL_REFERRER = 0;

        public static class Proxy2 extends BinderProxy implements InstallReferrerService {
            public Proxy2(IBinder binder) {
                super(binder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                int i = ParcelConstants.marker;
                // The 1 marks a non-null Parcelable that follows, so bundle must not be null.
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
                Parcel reply = Parcel.obtain();
                try {
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                } catch (RuntimeException | RemoteException e) {
                    // On failure the reply is recycled here, because the normal path recycles it
                    // only after reading; data is recycled in finally on both paths.
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // A 0 int means the remote side returned null.
                Bundle result = reply.readInt() == 0 ? null : creator.createFromParcel(reply);
                reply.recycle();
                return result;
            }
        }
    }

    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
