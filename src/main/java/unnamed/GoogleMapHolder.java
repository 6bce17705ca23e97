/*
 * Drives a Google map through MapWrapper for CarouselView callers. It covers camera moves, styling
 * from a raw resource, padding, a click listener and UI-settings switches. The constructor turns
 * the my-location button off and seeds the cached animating flag from remoteMap.o().
 * setMyLocationEnabled updates that flag, and isMyLocationEnabled returns it without a remote
 * call. recenter and moveTo each build a camera update through MapsBootstrap and then choose
 * between animating and moving with a boolean.
 */
package unnamed;
import kotlin.Unit;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import com.google.android.gms.maps.model.MapStyleOptions;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

/**
 * Adapts the map wrapper to CarouselView. Every remote call rethrows RemoteException as the
 * unchecked MapRuntimeException, so callers never handle a checked exception.
 */
public final class GoogleMapHolder implements CarouselView {
    /**
     * Every call goes through this wrapper. It is set once, in the constructor.
     */
    public final MapWrapper map;
    /**
     * Cached value that isMyLocationEnabled returns. The constructor seeds it from remoteMap.o(),
     * and setMyLocationEnabled changes it only after its remote call succeeds.
     */
    public boolean animating;

    public GoogleMapHolder(MapWrapper wrapper) {
        map = wrapper;
        // A null UiSettings fails here with NullPointerException, before any remote call is made.
        final UiSettings uiSettings = wrapper.getUiSettings();
        Objects.requireNonNull(uiSettings);
        boolean admit;
        // The button is switched off only when it is on; otherwise the settings are left as they are.
        try {
            admit = uiSettings.a.isMyLocationButtonEnabled();
        } catch (RemoteException ex) {
            throw new MapRuntimeException(ex);
        }
        if (admit) {
            try {
                uiSettings.a.setMyLocationButtonEnabled(false);
            } catch (RemoteException ex) {
                throw new MapRuntimeException(ex);
            }
        }
        final MapWrapper mapWrapper = map;
        Objects.requireNonNull(mapWrapper);
        try {
           animating = mapWrapper.remoteMap.o();
        } catch (RemoteException ex) {
            throw new MapRuntimeException(ex);
        }
    }

    @Override
    public void setMyLocationEnabled(boolean animating) {
        final MapWrapper mapWrapper = map;
        Objects.requireNonNull(mapWrapper);
        try {
            mapWrapper.remoteMap.a(animating);
        } catch (RemoteException ex) {
            throw new MapRuntimeException(ex);
        }
        // The field is set only after the remote call returns, so a failed call leaves
        // isMyLocationEnabled() on the old value.
        this.animating = animating;
    }

    @Override
    public void setMapStyle(Context context, int darkStyle) {
        final MapWrapper mapWrapper = map;
        // reading the creator initializes the style class
        final Parcelable.Creator<MapStyleOptions> creator = MapStyleOptions.CREATOR;
        // openRawResource throws Resources.NotFoundException when darkStyle names no raw resource,
        // and that exception is not caught below.
        final InputStream input = context.getResources().openRawResource(darkStyle);
        final MapStyleOptions googleMapStyleOptions;
        try {
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            // The resource is copied in 1024-byte chunks until read returns -1. A 2500-byte file
            // takes reads of 1024, 1024 and 452 bytes, then a read that returns -1.
            final byte[] buffer = new byte[1024];
            try {
                int read;
                while ((read = input.read(buffer, 0, 1024)) != -1) {
                    output.write(buffer, 0, read);
                }
            } finally {
                // Both streams are closed in finally, even when a read fails. Close errors are
                // swallowed so that they cannot replace the IOException from the read.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
                try {
                    output.close();
                } catch (IOException ignored) {
                }
            }
            // The whole resource is decoded as UTF-8 text and passed to MapStyleOptions as one
            // string.
            googleMapStyleOptions = new MapStyleOptions(new String(output.toByteArray(), "UTF-8"));
        } catch (IOException ex) {
            // Any IOException becomes Resources.NotFoundException with the message "Failed to read
            // resource <id>: <exception>". The StringBuilder size only presizes the buffer and
            // does not limit the message.
            final String message = String.valueOf(ex);
            throw new Resources.NotFoundException(new StringBuilder(message.length() + 37)
                    .append("Failed to read resource ").append(darkStyle).append(": ").append(message)
                    .toString());
        }
        Objects.requireNonNull(mapWrapper);
        try {
            mapWrapper.remoteMap.E0(googleMapStyleOptions);
        } catch (RemoteException ex) {
            throw new MapRuntimeException(ex);
        }
    }

    @Override
    public void recenter(boolean animated) {
        final MapWrapper mapWrapper = map;
        // The update targets the camera's own current target, so recentering points the map at the
        // position it already shows.
        final LatLng target = mapWrapper.getCameraPosition().target;
        MapHandle mapHandle;
        try {
            mapHandle = MapsBootstrap.cameraUpdates().newLatLng(target);
            // A null handle from the factory fails here with the message "null reference", not
            // later at the remote call.
            Objects.requireNonNull(mapHandle, "null reference");
        } catch (RemoteException ex) {
            throw new MapRuntimeException(ex);
        }
        // animated selects T0 (animate), otherwise r1 (move); both receive the same handle.
        if (animated) {
            final MapWrapper map2 = mapWrapper;
            Objects.requireNonNull(map2);
            try {
                map2.remoteMap.T0(mapHandle);
            } catch (RemoteException ex2) {
                throw new MapRuntimeException(ex2);
            }
        }
        else {
            final MapWrapper map3 = mapWrapper;
            Objects.requireNonNull(map3);
            try {
                map3.remoteMap.r1(mapHandle);
            } catch (RemoteException ex3) {
                throw new MapRuntimeException(ex3);
            }
        }
    }

    @Override
    public void moveTo(final GeoPoint geoPoint, final float n, final boolean b) {
        final MapWrapper mapWrapper = this.map;
        final LatLng latLng = new LatLng(geoPoint.latitude, geoPoint.longitude);
        // The zoom passed to newLatLngZoom is the result of Preconditions.toZoomLevel(n), not n
        // itself.
        final float zoom = Preconditions.toZoomLevel(n);
        MapHandle mapHandle;
        try {
            mapHandle = MapsBootstrap.cameraUpdates().newLatLngZoom(latLng, zoom);
            Objects.requireNonNull(mapHandle, "null reference");
        } catch (RemoteException ex) {
            throw new MapRuntimeException(ex);
        }
        // This is the same choice as in recenter: b set to true goes through T0, and false goes
        // through r1, with the same handle.
        if (b) {
            final MapWrapper map2 = mapWrapper;
            Objects.requireNonNull(map2);
            try {
                map2.remoteMap.T0(mapHandle);
            } catch (RemoteException ex2) {
                throw new MapRuntimeException(ex2);
            }
        }
        else {
            final MapWrapper map3 = mapWrapper;
            Objects.requireNonNull(map3);
            try {
                map3.remoteMap.r1(mapHandle);
            } catch (RemoteException ex3) {
                throw new MapRuntimeException(ex3);
            }
        }
    }

    @Override
    public void setLocked(final boolean b) {
        final UiSettings uiSettings = this.map.getUiSettings();
        // b2 is the inverse of b. Eight settings get b2 and turn off when locked (gestures and the
        // map's own controls), while the compass and the indoor maps take b itself.
        final boolean b2 = !b;
        Objects.requireNonNull(uiSettings);
        try {
            // Each setter has its own try, so a failure stops the sequence at that point. If
            // setTiltGesturesEnabled fails, for example, scroll and zoom are already switched,
            // while rotate and every later setting keep their old values.
            uiSettings.a.setScrollGesturesEnabled(b2);
        } catch (RemoteException ex) {
            throw new MapRuntimeException(ex);
        }
        try {
            uiSettings.a.setZoomGesturesEnabled(b2);
        } catch (RemoteException ex2) {
            throw new MapRuntimeException(ex2);
        }
        try {
            uiSettings.a.setTiltGesturesEnabled(b2);
        } catch (RemoteException ex3) {
            throw new MapRuntimeException(ex3);
        }
        try {
            uiSettings.a.setRotateGesturesEnabled(b2);
        } catch (RemoteException ex4) {
            throw new MapRuntimeException(ex4);
        }
        try {
            uiSettings.a.setCompassEnabled(b);
        } catch (RemoteException ex5) {
            throw new MapRuntimeException(ex5);
        }
        try {
            uiSettings.a.setIndoorEnabled(b);
        } catch (RemoteException ex6) {
            throw new MapRuntimeException(ex6);
        }
        try {
            uiSettings.a.setIndoorLevelPickerEnabled(b2);
        } catch (RemoteException ex7) {
            throw new MapRuntimeException(ex7);
        }
        try {
            uiSettings.a.setMapToolbarEnabled(b2);
        } catch (RemoteException ex8) {
            throw new MapRuntimeException(ex8);
        }
        try {
            uiSettings.a.setZoomControlsEnabled(b2);
        } catch (RemoteException ex9) {
            throw new MapRuntimeException(ex9);
        }
        try {
            // The my-location button also takes b2, so unlocking turns it back on even though the
            // constructor switched it off.
            uiSettings.a.setMyLocationButtonEnabled(b2);
        } catch (RemoteException ex10) {
            throw new MapRuntimeException(ex10);
        }
    }

    @Override
    public void setOnMapClickListener(final Function0<Unit> function0) {
        final MapWrapper mapWrapper = this.map;
        // The click listener is a MapLoadedListener, which ignores the clicked LatLng and simply
        // invokes function0.
        final MapLoadedListener listener = new MapLoadedListener(function0);
        Objects.requireNonNull(mapWrapper);
        try {
            mapWrapper.remoteMap.k0(new MapClickListenerWrapper(listener));
        } catch (RemoteException ex) {
            throw new MapRuntimeException(ex);
        }
    }

    @Override
    public void clear() {
        Preconditions.clearMap(this.map);
    }

    @Override
    public void fitBounds(final List<GeoPoint> list, final int n, final boolean b) {
        MapWrapper map = this.map;
        // The points are first turned into bounds by Preconditions.toBounds, and n and b are
        // passed on unchanged to moveToBounds.
        Preconditions.moveToBounds(map, Preconditions.toBounds(list), n, b);
    }

    @Override
    public void setGesturesEnabled(final boolean b) {
        final UiSettings uiSettings = this.map.getUiSettings();
        Objects.requireNonNull(uiSettings);
        try {
            // This is a single call, so unlike setLocked it leaves the compass, indoor and button
            // settings untouched.
            uiSettings.a.setAllGesturesEnabled(b);
        } catch (RemoteException ex) {
            throw new MapRuntimeException(ex);
        }
    }

    @Override
    public void setPadding(final int n, final int n2, final int n3, final int n4) {
        final MapWrapper mapWrapper = this.map;
        Objects.requireNonNull(mapWrapper);
        try {
            mapWrapper.remoteMap.n(n, n2, n3, n4);
        } catch (RemoteException ex) {
            throw new MapRuntimeException(ex);
        }
    }

    @Override
    public boolean isMyLocationEnabled() {
        // Reads only the cached field, so it never makes a remote call and never throws
        // MapRuntimeException.
        return this.animating;
    }
}
