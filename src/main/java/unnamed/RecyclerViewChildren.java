/*
 * Exposes a RecyclerView's children to ChildViewHelper by index, forwarding count and lookup
 * directly.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccess;

public class RecyclerViewChildren implements ChildViewHelper.Callback {
    public final RecyclerView recyclerView;

    public RecyclerViewChildren(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public View getChildAt(int i) {
        return recyclerView.getChildAt(i);
    }

    public int getChildCount() {
        return this.recyclerView.getChildCount();
    }

    public void removeChildAt(int i) {
        View childAt = this.recyclerView.getChildAt(i);
        if (childAt != null) {
            // A detached child is reported and its animation cleared before removal; a null child
            // skips both.
            RecyclerViewAccess.dispatchChildDetached(recyclerView, childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(i);
    }
}
