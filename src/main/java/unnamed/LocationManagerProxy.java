/*
 * Client-side binder proxy that sends location calls to a remote service under the interface
 * descriptor given to the super constructor. Each method takes a Parcel from k(), writes its
 * arguments, and sends a fixed transaction code. Calls without a result use t1. Calls that return
 * a Location use m, read the Location from the reply with Location.CREATOR, and then recycle the
 * reply.
 */
package unnamed;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class LocationManagerProxy extends RemoteProxyBase implements LocationProvider {
    public LocationManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }

    @Override
    public final void setLocationSettings(LocationSettingsData request) throws RemoteException {
        Parcel parcel = k();
        ParcelHelper.writeTyped(parcel, request);

        t1(75, parcel);
    }

    @Override
    public final void setMockMode(boolean z) throws RemoteException {
        Parcel parcel = k();
        int flag = ParcelHelper.flag;
        // The boolean goes over as an int: 1 for true, 0 for false.
        parcel.writeInt(z ? 1 : 0);

        t1(12, parcel);
    }

    @Override
    public final void removeLocationUpdates(LocationUpdateRemoval listener) throws RemoteException {
        Parcel parcel = k();
        ParcelHelper.writeTyped(parcel, listener);

        t1(59, parcel);
    }

    @Override
    public final Location getLastLocationForProvider(String str) throws RemoteException {
        Parcel parcel = k();
        // A null str is still written, as Parcel.writeString accepts null.
        parcel.writeString(str);

        Parcel reply = m(80, parcel);
        Location location = ParcelHelper.readTyped(reply, Location.CREATOR);
        // The reply is recycled only after the Location has been read from it, and must not be
        // used after this line.
        reply.recycle();

        return location;
    }

    @Override
    public final Location getLastLocation() throws RemoteException {
        // Code 7 carries nothing beyond what k() has written.
        Parcel reply = m(7, k());
        Location location = ParcelHelper.readTyped(reply, Location.CREATOR);
        reply.recycle();

        return location;
    }

    @Override
    public final void requestLocationUpdates(LocationRequestData locationRequest, LocationResultCallback callback, String str)
            throws RemoteException {
        Parcel parcel = k();
        ParcelHelper.writeTyped(parcel, locationRequest);
        // callback is cast to BinderStub so it can be written as a binder; any other callback fails with
        // ClassCastException.
        parcel.writeStrongBinder((BinderStub) callback);
        // The writes must follow the order the receiving side reads them in: the request, then the
        // callback binder, then str.
        parcel.writeString(str);

        t1(63, parcel);
    }
}
