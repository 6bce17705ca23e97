/*
 * Adds insets to RecyclerView items of one view type so the first and last items can sit centred
 * on screen. The first item gets half the spare width (screen width minus the view's layout width)
 * on its left. The last item gets it on its right, and the others use the fixed insets.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int viewType;
    public final int left;
    public final AddingFundsFragment host;
    public final int top;

    public final int right;

    public final int bottom;

    /**
     * Argument order is view type, top, right, bottom, left.
     */
    public ItemSpacingDecoration(AddingFundsFragment $host, int $i, int $i2, int $i3, int $i4, int $i5) {
        super();
        this.host = $host;
        this.viewType = $i;
        this.top = $i2;
        this.right = $i3;
        this.bottom = $i4;
        this.left = $i5;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Resources resources = this.host.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        int viewWidth = view.getLayoutParams().width;
        int available = displayMetrics.widthPixels - viewWidth;

        int index = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || adapter.getItemViewType(index) != this.viewType) {
            return;
        }

        int last = state.getItemCount() - 1;
        // For example, with a 1080 px screen and a 600 px view, 480 px is spare and the first
        // item's left inset is 240. A single item is both index 0 and last, so only its left side
        // gets the half.
        if (index == 0) {
            outRect.set(available / 2, this.top, this.right, this.bottom);
        } else if (index == last) {
            outRect.set(this.left, this.top, available / 2, this.bottom);
        } else {
            outRect.set(this.left, this.top, this.right, this.bottom);
        }
    }
}
