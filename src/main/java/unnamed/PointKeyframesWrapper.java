/*
 * Wraps a list of PointF keyframes and picks which animation class to build from them.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframesWrapper implements AnimatableValue<PointF, PointF> {
    public final List<Keyframe<PointF>> keyframes;

    public PointKeyframesWrapper(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public boolean a() {
      // True only for exactly one keyframe whose d() is true; an empty list gives false without
      // calling get(0).
      return this.keyframes.size() == 1 && this.keyframes.get(0).d();
    }

    @Override
    public Cache<PointF, PointF> b() {
      // Only the first keyframe's d() decides between PointKeyframeAnimation and
      // PathKeyframeAnimation. An empty list makes get(0) throw.
      if (this.keyframes.get(0).d()) {
        return new PointKeyframeAnimation(this.keyframes);
      }
      return new PathKeyframeAnimation(this.keyframes);
    }

    @Override
    public List<Keyframe<PointF>> c() {
        // Returns the stored list itself, so callers share it with this wrapper.
        return this.keyframes;
    }
}
