package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class InsetsListener implements InsetsListener2 {
    public final View view;

    public InsetsListener(View target) {
        this.view = target;
    }

    @Override
    public final void onInsetsChanged(Rect insets) {
        View target = this.view;
        // Only top and bottom follow the insets. Left and right padding are kept as they are.
        target.setPadding(target.getPaddingLeft(), insets.top, target.getPaddingRight(), insets.bottom);
    }
}
