/*
 * Animates one view through its own ViewPropertyAnimator while holding the view only weakly. Each
 * method first fetches the view and does nothing once it has been collected. View.animate()
 * returns the same animator on every call, so a delay or listener set here carries into the next
 * animation started on that view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

/**
 * Animates one view's properties through the view's own animator (View.animate()), holding the
 * view weakly; a listener hears that view's start, end and cancel.
 */
public final class ViewAnimator {
    public final WeakReference<View> target;

    public ViewAnimator(View view) {
        this.target = new WeakReference<>(view);
    }

    public void setDelay(long delay) {
        View view = target.get();
        if (view != null) {
            view.animate().setStartDelay(delay);
        }
    }

    public void cancel() {
        View view = target.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public void setListener(ViewPropertyAnimatorListener listener) {
        View view = target.get();
        if (view == null) {
            return;
        }
        // A null listener clears the animator's listener. Otherwise each Animator event is
        // forwarded with the view captured here in place of the Animator.
        view.animate().setListener(listener == null ? null : new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(view);
            }
        });
    }
}
