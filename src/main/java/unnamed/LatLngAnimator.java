/*
 * Moves a MapMarker along a straight line between two LatLng points while a ValueAnimator runs.
 * Each update blends from and to by the animated fraction and sets the marker to that point.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final LatLng from;
    public final LatLng to;
    public final MapMarker listener;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();

        // Fraction 0.25 between latitudes 10 and 20 gives 10*0.75 + 20*0.25 = 12.5.
        double lat = this.from.latitude * (1 - fraction) + this.to.latitude * fraction;
        double lng = this.from.longitude * (1 - fraction) + this.to.longitude * fraction;
        LatLng target = new LatLng(lat, lng);

        this.listener.setPosition(target);
    }

    public LatLngAnimator(LatLng from, LatLng to, MapMarker listener) {
        this.from = from;
        this.to = to;
        this.listener = listener;
    }
}
