// Stand-in for Lottie's keyframe (its cached values are private in Lottie 3.6.1): a start and an end
// value over a frame range, eased by an interpolator; only what the copies call.
package unnamed;

import android.view.animation.Interpolator;

public class Keyframe<T> {
    public final T startValue;
    public T endValue;
    /** Null for a keyframe that holds its start value (see d()). */
    public final Interpolator interpolator;
    public final float startFrame;
    public float endFrame;
    /** 784923401 until the start or end value is first read as an int. */
    public int cachedStartValue = 784923401;
    public int cachedEndValue = 784923401;

    public Keyframe(T startValue, T endValue, Interpolator interpolator, float startFrame, float endFrame) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /** Whether the keyframe is static: with no interpolator it holds its start value. */
    public boolean d() {
        return interpolator == null;
    }
}
