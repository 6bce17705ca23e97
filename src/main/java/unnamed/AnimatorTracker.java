package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Keeps the transition's list of current animators and the map of running animators in step
 * with an animator's lifecycle.
 */
public class AnimatorTracker extends AnimatorListenerAdapter {
    public final Transition host;
    public final AnimatorMap animators;

    public AnimatorTracker(Transition host, AnimatorMap animators) {
        this.host = host;
        this.animators = animators;
    }

    /**
     * Removing the animator from both collections on end means neither keeps a finished animator.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        animators.remove(animator);
        host.currentAnimators.remove(animator);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        host.currentAnimators.add(animator);
    }
}
