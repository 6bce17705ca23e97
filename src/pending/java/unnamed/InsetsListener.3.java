package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class InsetsListener implements InsetsListener2 {
    public final View view;

    @Override
    public final void applyInsets(Rect rect) {
        View view = this.view;
        view.setPadding(view.getPaddingLeft(), rect.top, view.getPaddingRight(), rect.bottom);
    }

    public InsetsListener(View view) {
        this.view = view;
    }
}
