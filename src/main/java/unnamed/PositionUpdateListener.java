package unnamed;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;

/** Moves a car's marker along the straight line from where it was to its new position. */
public final class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LatLng to;
    public final LatLng from;
    public final MapMarker marker;

    public PositionUpdateListener(LatLng to, LatLng from, MapMarker marker) {
        this.to = to;
        this.from = from;
        this.marker = marker;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        marker.setPosition(new LatLng(from.latitude + (to.latitude - from.latitude) * fraction,
                from.longitude + (to.longitude - from.longitude) * fraction));
    }
}
