/*
 * Animator listener for a snackbar's exit. When the animation starts, it fades the message text,
 * and the action view when visible, from opaque to transparent over 180 ms with no delay. When the
 * animation ends, it passes the stored dismiss event to bar.e.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarFadeOutListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;
    public final int dismissEvent;

    public SnackbarFadeOutListener(BaseTransientBottomBar bar, int dismissEvent) {
        this.bar = bar;
        this.dismissEvent = dismissEvent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.e(dismissEvent);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Fades out the message and, when it is shown, the action view.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.contentViewCallback;
        // Alpha is set to 1 before animating, so the fade starts fully opaque even if an earlier
        // animation left the view partly faded.
        contentLayout.messageView.setAlpha(1.0F);
        contentLayout.messageView.animate().alpha(0.0F).setDuration(180L).setStartDelay(0L).start();
        if (contentLayout.actionView.getVisibility() == View.VISIBLE) {
            contentLayout.actionView.setAlpha(1.0F);
            contentLayout.actionView.animate().alpha(0.0F).setDuration(180L).setStartDelay(0L).start();
        }
    }

}
