/*
 * Deferred task that sends one holder's view holder and position to the adapter's dispatcher once
 * all animations have settled. It quits for good if the RecyclerView is missing or detached, if
 * the holder is cancelled, or if e() returns -1. While the item animator runs or any adapter item
 * has not ended, it posts itself again.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class AnimationPostRunnable implements Runnable {
    public final AnimatorAdapter adapter;

    public final AnimatorAdapter.Holder holder;
    public final int position;

    public AnimationPostRunnable(AnimatorAdapter adapter, AnimatorAdapter.Holder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        if (adapter.recyclerView == null || !adapter.recyclerView.isAttachedToWindow()
            || holder.cancelled || holder.viewHolder.e() == -1)
        {
            return;
        }
        RecyclerView.ItemAnimator animator = adapter.recyclerView.getItemAnimator();

        boolean isAnimatorRunning = animator != null && animator.isRunning();
        boolean hasRunning = false;
        // Items are scanned only while the animator is idle, and the scan stops at the first
        // unfinished item.
        if (!isAnimatorRunning) {
            for (int i = 0, n = adapter.items.size(); i < n; i++) {
                if (!adapter.items.get(i).ended) {
                    hasRunning = true;
                    break;
                }
            }
        }
        if (isAnimatorRunning || hasRunning) {
            // try later
            adapter.recyclerView.post(this);
            return;
        }
        adapter.dispatcher.dispatch(holder.viewHolder, position);
    }
}
