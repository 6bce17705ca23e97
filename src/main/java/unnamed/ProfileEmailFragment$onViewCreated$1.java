/*
 * Insets callback for one view: each call sets the top and bottom padding from the insets and
 * keeps the view's own left and right padding.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class ProfileEmailFragment$onViewCreated$1 implements InsetsListener2 {
    public final View $view;

    public ProfileEmailFragment$onViewCreated$1(View view) {
        this.$view = view;
    }

    @Override
    public final void applyInsets(Rect insets) {
        View view = this.$view;
        view.setPadding(view.getPaddingLeft(), insets.top, view.getPaddingRight(), insets.bottom);
    }
}
