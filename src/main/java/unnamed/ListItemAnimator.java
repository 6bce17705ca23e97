package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The item animator whose end listener is RecyclerItemAnimatorListener: it keeps the holders whose
 * removal is still running and tells RecyclerView when the last animation has ended.
 */
public abstract class ListItemAnimator extends RecyclerView.ItemAnimator {
    public final ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();

    public void dispatchFinished() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    public static class ChangeInfo {
        public RecyclerView.ViewHolder viewHolder;
    }
}
