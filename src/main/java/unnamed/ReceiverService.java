/*
 * Defines a Binder interface with one call, sendBundle, which sends a Bundle and returns an int.
 * Stub.asInterface returns the local object when the binder lives in this process. Otherwise it
 * wraps the binder in a Proxy that marshals the call as transaction code 1.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
    abstract class Stub extends Binder implements ReceiverService {

        public static final int DEFAULT_FLAGS = 0;

        public static ReceiverService asInterface(IBinder obj) {
            // A matching local interface means a same-process call with no marshalling.
            IInterface iface = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
            if (iface == null || !(iface instanceof ReceiverService)) {
                return new Proxy(obj);
            }
            return (ReceiverService) iface;
        }

        public static class Proxy implements ReceiverService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int sendBundle(Bundle mirrorData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
                    // The 1 marks a non-null Bundle ahead of its contents, so a null mirrorData
                    // throws NullPointerException here.
                    data.writeInt(1);
                    mirrorData.writeToParcel(data, 0);
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int flags = Stub.DEFAULT_FLAGS;
                    }
                    // Rethrows any exception the remote side wrote before the int result is read;
                    // both parcels are recycled in finally, even on failure.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    int sendBundle(Bundle bundle) throws RemoteException;
}
