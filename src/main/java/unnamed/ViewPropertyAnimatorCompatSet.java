/*
 * Runs a group of ViewAnimator entries as one unit. start2 applies the shared delay, interpolator
 * and listener to each entry, then starts each target's animation. listenerAdapter turns the
 * per-view callbacks into one start event and one end event for the whole set. running blocks a
 * second start while the set is active, and cancel cancels every entry.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.ArrayList;

public class ViewPropertyAnimatorCompatSet {
    public boolean running;

    public final ArrayList<ViewAnimator> animators = new ArrayList<ViewAnimator>();
    public ViewPropertyAnimatorListener listener;
    public Interpolator interpolator;
    /**
     * A negative delay leaves each animator's own delay unchanged, since start2 applies only
     * values of 0 or more.
     */
    public long delay = -1;

    // Reports the first start and the end of the last animation to the listener.
    public final ViewPropertyAnimatorListenerAdapter listenerAdapter = new ViewPropertyAnimatorListenerAdapter() {
        public boolean mFirstStartSet = false;
        public int mEndCount = 0;

        @Override
        public void onAnimationEnd(View view) {
            // Counts per-view ends, and fires the set's end only when the count equals
            // animators.size(), then resets the counters and running so the set can start again.
            if (++mEndCount == animators.size()) {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
                mEndCount = 0;
                mFirstStartSet = false;
                running = false;
            }
        }

        @Override
        public void onAnimationStart(View view) {
            // Only the first view to start triggers the set's start callback until the next reset.
            if (mFirstStartSet) {
                return;
            }

            mFirstStartSet = true;
            if (listener != null) {
                listener.onAnimationStart(null);
            }
        }
    };

    public void cancel() {
        if (!running) {
            return;
        }

        for (ViewAnimator anim : animators) {
            anim.cancel();
        }

        running = false;
    }

    public void start2() {
        if (running) {
            return;
        }

        for (ViewAnimator anim : animators) {
            if (delay >= 0) {
                anim.setDelay(delay);
            }
            if (interpolator != null) {
                final View v = anim.target.get();
                if (v != null) {
                    v.animate().setInterpolator(interpolator);
                }
            }
            // The adapter is attached only when a listener exists, so the end-of-set reset of
            // running happens only in that case.
            if (listener != null) {
                anim.setListener(listenerAdapter);
            }
            final View v = anim.target.get();
            if (v != null) {
                v.animate().start();
            }
        }

        running = true;
    }
}
