/*
 * Ends the held transition when an animator finishes, then removes itself from that animator so
 * that animator won't call it again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorEndListener extends AnimatorListenerAdapter {
  public final AnimatedTransition transition;
  
  public AnimatorEndListener(AnimatedTransition paramTransition) {
    this.transition = paramTransition;
  }
  
  @Override
  public void onAnimationEnd(Animator paramAnimator) {
    this.transition.end();
    paramAnimator.removeListener(this);
  }
}
