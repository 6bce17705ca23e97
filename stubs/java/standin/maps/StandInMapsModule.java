/*
 * Stand-in for the Google Maps module that Play services loads at run time (dynamite): it can't
 * render tiles here, so it makes plain local map views that keep the camera, markers, polylines,
 * UI settings and listeners, and answer clicks, all in memory.
 */
package standin.maps;

import android.content.Context;
import android.os.Binder;
import android.os.IInterface;

import com.google.android.gms.maps.GoogleMapOptions;

import unnamed.BinderWrapper;
import unnamed.BitmapDescriptorFactoryDelegate;
import unnamed.CameraUpdateFactoryDelegate;
import unnamed.ContextWrapperDelegate;
import unnamed.MapCreator;
import unnamed.MapFragmentDelegate;
import unnamed.MapHandle;

/** The module's entry (MapCreator): makes map views and the camera update factory. */
public final class StandInMapsModule extends Binder implements MapCreator {
    public static final StandInCameraUpdates CAMERA_UPDATES = new StandInCameraUpdates();

    public Context context;

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return this;
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public void initialize(MapHandle handle, int version) {
        Object value = handle == null ? null : BinderWrapper.unwrap(handle);
        if (value instanceof Context) {
            context = (Context) value;
        }
    }

    @Override
    public ContextWrapperDelegate getContextWrapper() {
        return null;
    }

    @Override
    public MapFragmentDelegate newMapViewDelegate(MapHandle contextHandle, GoogleMapOptions options) {
        Context ctx = (Context) BinderWrapper.unwrap(contextHandle);
        return new StandInMapViewDelegate(ctx, options);
    }

    @Override
    public CameraUpdateFactoryDelegate getCameraUpdateFactory() {
        return CAMERA_UPDATES;
    }

    @Override
    public BitmapDescriptorFactoryDelegate getBitmapDescriptorFactory() {
        return null;
    }
}
