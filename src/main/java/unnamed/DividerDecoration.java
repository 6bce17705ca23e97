package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list decoration that draws dividerDrawable after each item: under it in orientation 1
 * (vertical lists), to its right otherwise, as tall (or wide) as the drawable's intrinsic size.
 * Nothing is drawn while dividerDrawable is null; subclasses set it and the items' offsets.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;
    public Drawable dividerDrawable;

    public DividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Drawable drawable = this.dividerDrawable;
        if (drawable == null) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (orientation == 1) {
                int top = child.getBottom() + Math.round(child.getTranslationY());
                drawable.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + drawable.getIntrinsicHeight());
            } else {
                int left = child.getRight() + Math.round(child.getTranslationX());
                drawable.setBounds(left, parent.getPaddingTop(),
                        left + drawable.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            drawable.draw(canvas);
        }
    }
}
