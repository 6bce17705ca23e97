/*
 * Client-side binder proxy for the remote loader interface named in the constructor. Each method
 * fills a fresh parcel from obtainParcel and sends it through transact with a fixed code:
 * loadModule uses 2, createModuleContext 4, loadModuleVersion 7 and initializeWithContext 8. It
 * then reads one strong binder from the reply and wraps it as a MapHandle. The order in which
 * arguments are written must match what the receiving side reads.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy
        extends RemoteProxyBase
        implements IInterface {
    public DynamiteLoaderProxy(IBinder iBinder) {
        // The descriptor string passed to the base class identifies which remote interface these
        // transaction codes belong to.
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final MapHandle createModuleContext(MapHandle mapHandle, String string, int n) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeInterface(parcel, mapHandle);
        parcel.writeString(string);
        parcel.writeInt(n);
        // Code 4 selects the remote operation. Its arguments are a handle, a string and an int,
        // written in that order.
        Parcel parcel2 = transact(4, parcel);
        MapHandle result = MapHandle.Stub.asInterface(parcel2.readStrongBinder());
        // The reply is recycled only after the binder has been read from it. The MapHandle
        // therefore does not depend on the parcel afterwards.
        parcel2.recycle();
        return result;
    }

    public final MapHandle initializeWithContext(MapHandle mapHandle, String string, int n, MapHandle mapHandle2) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeInterface(parcel, mapHandle);
        parcel.writeString(string);
        parcel.writeInt(n);
        // The second handle follows the int, so the receiver must read four values in this same
        // sequence.
        ParcelWriter.writeInterface(parcel, mapHandle2);
        Parcel parcel2 = transact(8, parcel);
        MapHandle result = MapHandle.Stub.asInterface(parcel2.readStrongBinder());
        parcel2.recycle();
        return result;
    }

    public final MapHandle loadModule(MapHandle mapHandle, String string, int n) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeInterface(parcel, mapHandle);
        parcel.writeString(string);
        parcel.writeInt(n);
        Parcel parcel2 = transact(2, parcel);
        MapHandle result = MapHandle.Stub.asInterface(parcel2.readStrongBinder());
        parcel2.recycle();
        return result;
    }

    public final MapHandle loadModuleVersion(MapHandle mapHandle, String string, boolean bl, long l) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeInterface(parcel, mapHandle);
        parcel.writeString(string);
        // The boolean travels as an int, 1 for true and 0 for false, because it is written with
        // writeInt.
        parcel.writeInt(bl ? 1 : 0);
        parcel.writeLong(l);
        Parcel parcel2 = transact(7, parcel);
        MapHandle result = MapHandle.Stub.asInterface(parcel2.readStrongBinder());
        parcel2.recycle();
        return result;
    }
}
