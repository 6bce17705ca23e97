/*
 * When an animation ends, applies the host's checked value to its checkable and then starts the
 * host's animator, so the second animation begins only after the first finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CheckableAnimListener extends AnimatorListenerAdapter {
    public final CheckedAnimationHost host;

    public CheckableAnimListener(CheckedAnimationHost hostAnimation) {
        host = hostAnimation;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        host.checkable.setChecked(host.checked);
        host.animator.start();
    }
}
