// Stand-in for Lottie's keyframe-animation base (package-private in Lottie 3.6.1): the value at a
// progress from the keyframe it falls in, listeners told of each change; only what the copies call.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class Cache<K, A> {

    public interface Listener {
        void onValueChanged();
    }

    public final List<? extends Keyframe<K>> keyframes;
    public final List<Listener> listeners = new ArrayList<>();
    public Evaluator<A> evaluator;
    /** Progress runs from 0 at the first keyframe's start frame to 1 at the last one's end frame. */
    public float startProgress;
    public float progress;
    /** The frame that the progress falls on. */
    public float frameOffset;

    public Cache(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
        this.frameOffset = keyframes.isEmpty() ? 0f : keyframes.get(0).startFrame;
    }

    public void setProgress(float progress) {
        progress = Math.max(0f, Math.min(1f, progress));
        if (!keyframes.isEmpty()) {
            float first = keyframes.get(0).startFrame;
            frameOffset = first + progress * (keyframes.get(keyframes.size() - 1).endFrame - first);
        }
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /** The last keyframe starting at or before the current frame, or the first; null when none. */
    public Keyframe<K> currentKeyframe() {
        for (int i = keyframes.size() - 1; i > 0; i--) {
            if (keyframes.get(i).startFrame <= frameOffset) {
                return keyframes.get(i);
            }
        }
        return keyframes.isEmpty() ? null : keyframes.get(0);
    }

    /** How far the current frame is through the current keyframe, before its interpolator. */
    public float getLinearProgress() {
        Keyframe<K> keyframe = currentKeyframe();
        if (keyframe == null || keyframe.endFrame <= keyframe.startFrame) {
            return 0f;
        }
        float linear = (frameOffset - keyframe.startFrame) / (keyframe.endFrame - keyframe.startFrame);
        return Math.max(0f, Math.min(1f, linear));
    }

    /** The value at the current progress; null when there are no keyframes. */
    public A getValue() {
        Keyframe<K> keyframe = currentKeyframe();
        if (keyframe == null) {
            return null;
        }
        float progress = keyframe.d() ? 0f : keyframe.interpolator.getInterpolation(getLinearProgress());
        return getValue(keyframe, progress);
    }

    public abstract A getValue(Keyframe<K> keyframe, float progress);
}
