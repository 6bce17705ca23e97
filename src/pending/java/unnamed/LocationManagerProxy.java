package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class LocationManagerProxy extends cd1 implements qc1 {
    public LocationManagerProxy(IBinder iBinder) {
        // The descriptor must match the remote interface name, or the service rejects the calls.
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void A0(ld1 request) throws RemoteException {
        Parcel parcel = k();
        hd1.b(parcel, request);

        // Each number selects a remote method and must match the service's transaction codes.
        t1(75, parcel);
    }

    @Override
    public final void B0(boolean z) throws RemoteException {
        Parcel parcel = k();
        int flag = hd1.a;
        // The boolean crosses as an int, 1 for true and 0 for false.
        parcel.writeInt(z ? 1 : 0);

        t1(12, parcel);
    }

    @Override
    public final void E(gd1 listener) throws RemoteException {
        Parcel parcel = k();
        hd1.b(parcel, listener);

        t1(59, parcel);
    }

    @Override
    public final Location F0(String str) throws RemoteException {
        Parcel parcel = k();
        parcel.writeString(str);

        Parcel reply = m(80, parcel);
        Location location = hd1.a(reply, Location.CREATOR);
        // The reply is recycled once the Location is read and must not be used afterwards.
        reply.recycle();

        return location;
    }

    @Override
    public final Location i0() throws RemoteException {
        Parcel reply = m(7, k());
        Location location = hd1.a(reply, Location.CREATOR);
        reply.recycle();

        return location;
    }

    @Override
    public final void p0(os1 locationRequest, rc1 callback, String str)
            throws RemoteException {
        Parcel parcel = k();
        hd1.b(parcel, locationRequest);
        // callback is cast to kc1 so it can be written as a binder; any other rc1 fails with
        // ClassCastException.
        parcel.writeStrongBinder((kc1) callback);
        parcel.writeString(str);

        t1(63, parcel);
    }
}
