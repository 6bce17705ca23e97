/*
 * Stand-in for the maps module's UI settings (see StandInMapsModule): keeps each flag.
 */
package standin.maps;

import android.os.Binder;

import unnamed.UiSettingsDelegate;

public final class StandInUiSettings extends Binder implements UiSettingsDelegate {
    public boolean compass = true;
    public boolean myLocationButton = true;
    public boolean indoor = true;
    public boolean indoorLevelPicker = true;
    public boolean mapToolbar = true;
    public boolean zoomControls;
    public boolean rotateGestures = true;
    public boolean scrollGestures = true;
    public boolean tiltGestures = true;
    public boolean zoomGestures = true;

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
        scrollGestures = enabled;
        tiltGestures = enabled;
        zoomGestures = enabled;
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    @Override
    public void setIndoorEnabled(boolean enabled) {
        indoor = enabled;
    }

    @Override
    public void setIndoorLevelPickerEnabled(boolean enabled) {
        indoorLevelPicker = enabled;
    }

    @Override
    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    @Override
    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    /**
     * Only the compass and my-location flags can be read back here; the public UiSettings also
     * reports zoom controls, each gesture, the indoor level picker and the map toolbar.
     */
    @Override
    public boolean isCompassEnabled() {
        return compass;
    }

    @Override
    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }
}
