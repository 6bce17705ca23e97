/*
 * Integer keyframe list whose createAnimation builds an IntKeyframeAnimation over the same
 * keyframes.
 */
package unnamed;

import java.util.List;

public class IntKeyframes extends KeyframesBase<Integer, Integer> {

    public IntKeyframes(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Cache<Integer, Integer> createAnimation() {
        return new IntKeyframeAnimation(keyframes);
    }
}
