package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class PaddingInsetsListener implements InsetsListener2 {
    public final View view;

    public PaddingInsetsListener(View view) {
        this.view = view;
    }

    @Override
    public final void applyInsets(Rect insets) {
        View view = this.view;
        // Only top and bottom follow the insets; horizontal padding is kept as is.
        view.setPadding(
                view.getPaddingLeft(),
                insets.top,
                view.getPaddingRight(),
                insets.bottom);
    }
}
