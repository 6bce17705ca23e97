package unnamed;

import androidx.transition.Transition;

/**
 * A transition whose end can be called from outside AndroidX's package, by the listener that
 * ends it when its animator ends (AnimatorEndListener).
 */
public abstract class AnimatedTransition extends Transition {
    @Override
    public void end() {
        super.end();
    }
}
