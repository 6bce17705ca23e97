/*
 * Gets and sets a view's alpha through its transition-alpha methods for as long as those exist.
 * After the first NoSuchMethodError it falls back to plain alpha. The animation start and end
 * hooks do nothing.
 */
package unnamed;

import android.view.View;

public class TransitionViewAlpha extends ViewAlphaHelper {

    // Cleared once the transition alpha methods turn out to be missing; plain alpha is used from then on.
    public static boolean transitionAlphaSupported = true;

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }

    @Override
    public float getAlpha(View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError unused) {
                // The flag is static, so one failure moves every instance to plain alpha; this
                // same call then falls through to the plain-alpha line below.
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    @Override
    public void setAlpha(View view, float f) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(f);
                return;
            } catch (NoSuchMethodError unused) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(f);
    }
}
