/*
 * Keeps a view's left, right and bottom padding and sets its top padding to the top inset of each
 * reported rect.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class TopInsetsListener implements InsetsListener2 {
    public final View view;

    @Override
    public final void onInsetsChanged(Rect rect) {
        View target = this.view;
        target.setPadding(target.getPaddingLeft(), rect.top, target.getPaddingRight(), target.getPaddingBottom());
    }

    public TopInsetsListener(View view) {
        this.view = view;
    }
}
