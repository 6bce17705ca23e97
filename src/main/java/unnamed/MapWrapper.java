/*
 * Wraps a RemoteMap and turns every RemoteException into an unchecked MapRuntimeException, so
 * callers never handle checked remote failures. It adds markers, reads the camera position, caches
 * UiSettings on first use, and registers camera listeners by wrapping them in delegate objects.
 * Passing null as a listener clears it on the remote side.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public final class MapWrapper {
    public final RemoteMap remoteMap;
    public UiSettings uiSettings;

    public MapWrapper(RemoteMap remoteMap) {
        // Throws NullPointerException with "null reference" when the map is null.
        this.remoteMap = Objects.requireNonNull(remoteMap, "null reference");
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public final MapMarker addMarker(MarkerOptionsCompat markerOptionsCompat) {
        MarkerDelegate markerDelegate;
        try {
            markerDelegate = this.remoteMap.I(markerOptionsCompat);
        } catch (RemoteException remoteException) {
            throw new MapRuntimeException(remoteException);
        }
        // A null delegate from the remote map yields null instead of a MapMarker, so callers must
        // check the result.
        return markerDelegate == null ? null : new MapMarker(markerDelegate);
    }

    public final CameraPosition getCameraPosition() {
        try {
            return this.remoteMap.e1();
        } catch (RemoteException remoteException) {
            throw new MapRuntimeException(remoteException);
        }
    }

    public final UiSettings getUiSettings() {
        try {
            // Created on the first call and reused afterwards, so later calls make no remote
            // request.
            if (this.uiSettings == null) {
                this.uiSettings = new UiSettings(this.remoteMap.J0());
            }
            return this.uiSettings;
        } catch (RemoteException remoteException) {
            throw new MapRuntimeException(remoteException);
        }
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener onCameraIdleListener) {
        try {
            if (onCameraIdleListener == null) {
                // Null is forwarded as null to unregister, rather than being wrapped in a
                // SourceHolder.
                this.remoteMap.N(null);
            } else {
                this.remoteMap.N(new SourceHolder(onCameraIdleListener));
            }
        } catch (RemoteException remoteException) {
            throw new MapRuntimeException(remoteException);
        }
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener onCameraMoveStartedListener) {
        try {
            // Same pattern as the camera idle listener: null clears it, and anything else is
            // wrapped in a CameraMoveDelegate.
            if (onCameraMoveStartedListener == null) {
                this.remoteMap.l1(null);
            } else {
                this.remoteMap.l1(new CameraMoveDelegate(onCameraMoveStartedListener));
            }
        } catch (RemoteException remoteException) {
            throw new MapRuntimeException(remoteException);
        }
    }
}
