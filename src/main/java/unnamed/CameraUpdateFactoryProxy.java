/*
 * Client-side binder proxy that turns camera-update requests into remote calls on the interface
 * named in its constructor. Each method gets a request parcel from obtainParcel, writes its
 * arguments in a fixed order and sends it with a numeric code through transact. It then reads a
 * strong binder from the reply and wraps it as a MapHandle.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactoryProxy extends RemoteProxyBase implements CameraUpdateFactoryDelegate
{
    public CameraUpdateFactoryProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }
    
    @Override
    public final MapHandle newLatLng(final LatLng latLng) throws RemoteException {
        final Parcel data = this.obtainParcel();
        ParcelUtil.writeParcelable(data, latLng);
        // Codes 8, 9 and 10 pick the remote method and must match the remote side's numbering, and
        // the argument order written above must match what it reads.
        final Parcel reply = this.transact(8, data);
        final MapHandle handle = MapHandle.Binding.wrap(reply.readStrongBinder());
        // The binder is read before the reply is recycled, since a recycled parcel must not be
        // read.
        reply.recycle();
        return handle;
    }
    
    @Override
    public final MapHandle newLatLngZoom(final LatLng latLng, final float zoom) throws RemoteException {
        final Parcel data = this.obtainParcel();
        ParcelUtil.writeParcelable(data, latLng);
        data.writeFloat(zoom);
        final Parcel reply = this.transact(9, data);
        final MapHandle handle = MapHandle.Binding.wrap(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }
    
    @Override
    public final MapHandle newLatLngBounds(final LatLngBounds latLngBounds, final int padding) throws RemoteException {
        final Parcel data = this.obtainParcel();
        ParcelUtil.writeParcelable(data, latLngBounds);
        data.writeInt(padding);
        final Parcel reply = this.transact(10, data);
        final MapHandle handle = MapHandle.Binding.wrap(reply.readStrongBinder());
        reply.recycle();
        return handle;
    }
}
