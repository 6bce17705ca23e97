/*
 * Produces integer values for keyframe animation. A configured evaluator gets the first chance,
 * and otherwise start and end are interpolated linearly by progress.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class IntKeyframeAnimation extends KeyframeAnimation {
  public IntKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override
  public Object getValue(Keyframe keyframe, float progress) {
    return this.interpolateInt(keyframe, progress);
  }

  public int interpolateInt(Keyframe<Integer> keyframe, float progress) {
    // Both endpoint values are required, even when an evaluator is set.
    if (keyframe.startValue == null || keyframe.endValue == null) {
      throw new IllegalStateException("Missing values for keyframe.");
    } else {
      // If the evaluator is absent or returns null, the code falls through to linear
      // interpolation.
      if (this.evaluator != null) {
        Integer value = (Integer)this.evaluator.interpolate(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, progress, this.getLinearProgress(), this.frameOffset);
        if (value != null) {
          return value;
        }
      }

      // 784923401 marks a cached value that has not been computed yet
      if (keyframe.cachedStartValue == 784923401) {
        // The first call copies the values into the cache fields, and later calls read the cache.
        keyframe.cachedStartValue = keyframe.startValue;
      }

      int startValue = keyframe.cachedStartValue;
      if (keyframe.cachedEndValue == 784923401) {
        keyframe.cachedEndValue = keyframe.endValue;
      }

      int endValue = keyframe.cachedEndValue;
      PointF startPoint = Interpolators.START_POINT;
      // For example, start 10, end 20 and progress 0.25 give 12.5, which the cast truncates toward
      // zero to 12.
      return (int)(progress * (endValue - startValue) + startValue);
    }
  }
}
