/*
 * A RecyclerView divider decoration that wraps its drawable in an InsetDrawable with fixed insets.
 * The constructor turns the defaults bit mask into the final insets and drawable. getItemOffsets
 * reserves space for the current divider and then rebuilds the inset wrapper from the stored
 * divider.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vtaxi.app.R;

public final class InsetDividerDecoration extends DividerDecoration {
    public final Drawable divider;
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;

    /**
     * defaults is a bit mask. Bit 2 forces orientation 1. Bits 4, 8, 16 and 32 zero left, right,
     * top and bottom. Bit 64 sets a divider colored from colorDivider, and without it the given
     * divider is kept.
     */
    public InsetDividerDecoration(Context context, int orientation, int left, int right, int top, int bottom, Drawable divider, int defaults) {
        super(context, (defaults & 2) != 0 ? 1 : orientation);
        int left2 = (defaults & 4) != 0 ? 0 : left;
        int right2 = (defaults & 8) != 0 ? 0 : right;
        int top2 = (defaults & 16) != 0 ? 0 : top;
        int bottom2 = (defaults & 32) != 0 ? 0 : bottom;
        // For example, defaults 68 (64 + 4) sets the left inset to zero and replaces the given
        // divider with a color drawable.
        Drawable drawable = (defaults & 64) != 0 
            ? new SizedColorDrawable(context, SpannableUtilsKt.resolveColor(context, R.attr.colorDivider)) 
            : divider;
        
        this.left = left2;
        this.right = right2;
        this.top = top2;
        this.bottom = bottom2;
        this.divider = drawable;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The inherited dividerDrawable is read before it is replaced below, so offsets are sized
        // from the drawable in place on entry; a null drawable reserves no space.
        Drawable drawable = this.dividerDrawable;
        if (drawable == null) {
            rect.set(0, 0, 0, 0);
        } else if (this.orientation == 1) {
            int height = drawable.getIntrinsicHeight();
            rect.set(0, 0, 0, height);
        } else {
            int width = drawable.getIntrinsicWidth();
            rect.set(0, 0, width, 0);
        }

        // InsetDrawable takes its insets in left, top, right, bottom order, unlike the
        // constructor's left, right, top, bottom order.
        this.dividerDrawable = new InsetDrawable(
            this.divider,
            this.left,
            this.top,
            this.right,
            this.bottom
        );
    }
}
