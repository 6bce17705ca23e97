package unnamed;

import android.animation.ValueAnimator;

/** Turns a car's marker from its heading to the bearing of its move, the short way round. */
public final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float bearing;
    public final float fromRotation;
    public final MapMarker marker;

    public RotationUpdateListener(float bearing, float fromRotation, MapMarker marker) {
        this.bearing = bearing;
        this.fromRotation = fromRotation;
        this.marker = marker;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        float turn = ((bearing - fromRotation) % 360f + 540f) % 360f - 180f;
        marker.setRotation(fromRotation + turn * fraction);
    }
}
