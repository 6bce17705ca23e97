/*
 * Binder interface for delivering a result code and an optional Bundle across processes. The Stub
 * decodes transaction code 1 and hands both values to the outer receiver of its
 * ResultParcel2.ReceiverStub subclass. Proxy2 only wraps a remote IBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {

    public abstract static class Stub extends Binder implements IResultReceiver {

        public static final int ZERO = 0;

        public Stub() {
            // Registers this object under the descriptor string so that a local
            // queryLocalInterface lookup returns it.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // For this code the stub writes back its descriptor instead of reading a payload.
                if (code == 1598968902) {
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            }
            // enforceInterface checks that the caller wrote the same descriptor token before the
            // payload is read.
            data.enforceInterface("android.support.v4.os.IResultReceiver");
            int resultCode = data.readInt();
            // The payload is an int result code followed by an int flag: a nonzero flag means a
            // Bundle follows, and zero means the result data is null.
            Bundle resultData = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            ((ResultParcel2.ReceiverStub) this).outer.onReceiveResult(resultCode, resultData);
            return true;
        }

        public static class Proxy2 implements IResultReceiver {

            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
