/*
 * A listener attached to one item's property animation inside a list animator. When the animation
 * ends it detaches itself, puts the view's alpha and translation back to their resting values,
 * reports the holder as finished, removes it from the animator's pending removals and calls the
 * animator's dispatchFinished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class RecyclerItemAnimatorListener extends AnimatorListenerAdapter {
    public final ListItemAnimator itemAnimator;
    public final ListItemAnimator.ChangeInfo holder;
    public final ViewPropertyAnimator propertyAnimator;
    public final View itemView;

    public RecyclerItemAnimatorListener(ListItemAnimator listItemAnimator, ListItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.itemAnimator = listItemAnimator;
        this.holder = changeInfo;
        this.propertyAnimator = viewPropertyAnimator;
        this.itemView = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The listener is cleared first, so it does not fire again when the same view's property
        // animator is reused.
        this.propertyAnimator.setListener(null);
        // The view may be reused, so its animated properties are reset to their default values.
        this.itemView.setAlpha(1.0f);
        this.itemView.setTranslationX(0.0f);
        this.itemView.setTranslationY(0.0f);
        this.itemAnimator.dispatchAnimationFinished(this.holder.viewHolder);
        // The holder is reported as finished before it is taken out of pending removals, and
        // dispatchFinished runs last, after both.
        this.itemAnimator.pendingRemovals.remove(this.holder.viewHolder);
        this.itemAnimator.dispatchFinished();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        RecyclerView.ViewHolder viewHolder = this.holder.viewHolder;
        Objects.requireNonNull(this.itemAnimator);
    }
}
