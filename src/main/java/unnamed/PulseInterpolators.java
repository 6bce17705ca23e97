package unnamed;

import android.animation.TimeInterpolator;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

/**
 * Timing of the pulse view's rings: they leave the centre fast and slow down as they fade.
 */
public final class PulseInterpolators {
    public static final TimeInterpolator INTERPOLATOR = new LinearOutSlowInInterpolator();

    private PulseInterpolators() {
    }
}
