package unnamed;

import android.animation.Animator;
import android.widget.Checkable;

/**
 * A checkable view's change waiting for an animation: CheckableAnimListener applies checked to
 * checkable when its animation ends, then starts animator.
 */
public class CheckedAnimationHost {
    public final Checkable checkable;
    public final boolean checked;
    public final Animator animator;

    public CheckedAnimationHost(Checkable checkable, boolean checked, Animator animator) {
        this.checkable = checkable;
        this.checked = checked;
        this.animator = animator;
    }
}
