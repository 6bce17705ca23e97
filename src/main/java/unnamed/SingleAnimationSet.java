/*
 * Animation set holding one given animation; false lets that animation keep its own interpolator.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public class SingleAnimationSet extends AnimationSet {
    public SingleAnimationSet(Animation animation) {
        super(false);
        addAnimation(animation);
    }
}
