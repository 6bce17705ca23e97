/*
 * Copies insets into a view's padding: top and bottom come from the insets rect, while left and
 * right padding stay as they were.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class ViewPaddingInsetsListener implements InsetsListener2 {
    public final View view;

    public ViewPaddingInsetsListener(View view2) {
        this.view = view2;
    }

    @Override
    public final void onInsetsChanged(Rect it) {
        final View view = this.view;
        view.setPadding(view.getPaddingLeft(), it.top, this.view.getPaddingRight(), it.bottom);
    }
}
