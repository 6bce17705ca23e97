package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * The project's way into the package-private full constructor of Play services' GoogleMapOptions
 * (used by the creator copy GoogleMapOptionsCreator, which reads the options' parcel).
 */
public final class GoogleMapOptionsAccess {
    private GoogleMapOptionsAccess() {
    }

    public static GoogleMapOptions create(byte zOrderOnTop, byte useViewLifecycle, int mapType, CameraPosition camera,
            byte zoomControls, byte compass, byte scrollGestures, byte zoomGestures, byte tiltGestures,
            byte rotateGestures, byte liteMode, byte mapToolbar, byte ambientEnabled, Float minZoom, Float maxZoom,
            LatLngBounds bounds, byte scrollGesturesDuringRotateOrZoom) {
        return new GoogleMapOptions(zOrderOnTop, useViewLifecycle, mapType, camera, zoomControls, compass,
                scrollGestures, zoomGestures, tiltGestures, rotateGestures, liteMode, mapToolbar, ambientEnabled,
                minZoom, maxZoom, bounds, scrollGesturesDuringRotateOrZoom);
    }
}
