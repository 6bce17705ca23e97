// Stand-in for a view transition framework's map of running animators (AndroidX Transition's, by
// animator): only what AnimatorTracker calls.
package unnamed;

import android.animation.Animator;

import java.util.HashMap;

public class AnimatorMap extends HashMap<Animator, Object> {
}
