/*
 * Client-side Binder proxy for the remote IUiSettingsDelegate interface: each setter writes one
 * boolean as an int and sends it with the transaction code that selects the remote method, and
 * each getter sends an empty request and reads a boolean from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class UiSettingsDelegateProxy extends RemoteProxyBase implements UiSettingsDelegate {
    public UiSettingsDelegateProxy(IBinder iBinder) {
        // The descriptor names the remote interface and must match the service side's descriptor.
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    /**
     * Failures of the remote call reach the caller as RemoteException.
     */
    @Override
    public final void setAllGesturesEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.VERSION;
        // Booleans cross Binder as int 1 or 0, the encoding the remote side reads.
        obtainParcel.writeInt(z ? 1 : 0);
        // Code 20 selects the all-gestures setter; each code must match the remote side's
        // numbering, so changing one calls a different remote method.
        transactVoid(20, obtainParcel);
    }

    @Override
    public final void setCompassEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.VERSION;
        obtainParcel.writeInt(z ? 1 : 0);
        transactVoid(2, obtainParcel);
    }

    @Override
    public final void setIndoorEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.VERSION;
        obtainParcel.writeInt(z ? 1 : 0);
        transactVoid(16, obtainParcel);
    }

    @Override
    public final void setIndoorLevelPickerEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.VERSION;
        obtainParcel.writeInt(z ? 1 : 0);
        transactVoid(3, obtainParcel);
    }

    @Override
    public final void setMapToolbarEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.VERSION;
        obtainParcel.writeInt(z ? 1 : 0);
        transactVoid(18, obtainParcel);
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.VERSION;
        obtainParcel.writeInt(z ? 1 : 0);
        transactVoid(5, obtainParcel);
    }

    @Override
    public final void setRotateGesturesEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.VERSION;
        obtainParcel.writeInt(z ? 1 : 0);
        transactVoid(7, obtainParcel);
    }

    @Override
    public final void setScrollGesturesEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.VERSION;
        obtainParcel.writeInt(z ? 1 : 0);
        transactVoid(4, obtainParcel);
    }

    @Override
    public final void setTiltGesturesEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.VERSION;
        obtainParcel.writeInt(z ? 1 : 0);
        transactVoid(6, obtainParcel);
    }

    @Override
    public final void setZoomControlsEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.VERSION;
        obtainParcel.writeInt(z ? 1 : 0);
        // Codes do not follow method order: zoom controls 1, compass 2, indoor level picker 3,
        // scroll 4, my-location button 5, tilt 6, rotate 7, zoom gestures 8, indoor 16, map
        // toolbar 18, all gestures 20.
        transactVoid(1, obtainParcel);
    }

    @Override
    public final void setZoomGesturesEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.VERSION;
        obtainParcel.writeInt(z ? 1 : 0);
        transactVoid(8, obtainParcel);
    }

    @Override
    public final boolean isCompassEnabled() throws RemoteException {
        // Code 12 queries the compass state; a nonzero int in the reply means true.
        Parcel transactForResult = transactForResult(12, obtainParcel());
        int i = ParcelUtil.VERSION;
        boolean z = true;
        if (transactForResult.readInt() == 0) {
            z = false;
        }
        // The reply parcel is recycled after reading and must not be used afterwards.
        transactForResult.recycle();
        return z;
    }

    @Override
    public final boolean isMyLocationButtonEnabled() throws RemoteException {
        // Code 13 queries the my-location button state the same way.
        Parcel transactForResult = transactForResult(13, obtainParcel());
        int i = ParcelUtil.VERSION;
        boolean z = true;
        if (transactForResult.readInt() == 0) {
            z = false;
        }
        transactForResult.recycle();
        return z;
    }
}
