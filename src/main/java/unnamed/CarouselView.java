package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.Unit;

/**
 * The map as the screens drive it (GoogleMapHolder over the maps module's map): camera, my-location
 * layer, style, gestures, click, padding and fitting points.
 */
public interface CarouselView {
    void moveTo(GeoPoint geoPoint, float zoom, boolean animate);

    /** Removes every marker and polyline. */
    void clear();

    /** Shows the device's location on the map (needs the location permission). */
    void setMyLocationEnabled(boolean enabled);

    void setMapStyle(Context context, int styleRawRes);

    /** Moves the camera to its own target again. */
    void recenter(boolean animate);

    void setLocked(boolean locked);

    void setGesturesEnabled(boolean enabled);

    void setOnMapClickListener(Function0<Unit> listener);

    void fitBounds(List<GeoPoint> points, int padding, boolean animate);

    void setPadding(int left, int top, int right, int bottom);

    boolean isMyLocationEnabled();
}
