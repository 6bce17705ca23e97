/*
 * Applies window insets to a view's padding: top and bottom come from the insets rectangle, while
 * left and right keep their current values.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class PaddingInsetsListener implements InsetsListener2 {
    public final View view;

    @Override
    public final void onInsetsChanged(Rect rect) {
        this.view.setPadding(this.view.getPaddingLeft(), rect.top, this.view.getPaddingRight(), rect.bottom);
    }

    public PaddingInsetsListener(View view) {
        this.view = view;
    }
}
