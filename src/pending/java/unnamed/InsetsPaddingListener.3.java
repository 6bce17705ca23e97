package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Pads a view with the top and bottom insets.
 */
public final class InsetsPaddingListener implements InsetsListener2 {
    public final View view;

    public InsetsPaddingListener(View view) {
        this.view = view;
    }

    @Override
    public final void applyInsets(Rect r) {
        // Left and right keep their current padding; only top and bottom follow the insets.
        view.setPadding(view.getPaddingLeft(), r.top, view.getPaddingRight(), r.bottom);
    }
}
