package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class InsetsPaddingListener implements InsetsListener2 {

    public final View view;

    public InsetsPaddingListener(View view) {
        this.view = view;
    }

    @Override
    public final void onInsetsChanged(Rect rect) {
        // Top and bottom padding are replaced, not added to, so repeated inset updates do not pile
        // up; horizontal padding is kept.
        View view = this.view;
        int newLeft = view.getPaddingLeft();
        int newTop = rect.top;
        int newRight = view.getPaddingRight();
        int newBottom = rect.bottom;
        view.setPadding(newLeft, newTop, newRight, newBottom);
    }

}
