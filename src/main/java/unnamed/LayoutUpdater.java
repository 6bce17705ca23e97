package unnamed;

import android.view.View;

/** Places a view at the given bounds; the base form goes through layout. */
public class LayoutUpdater {
    public void applyBounds(View view, int left, int top, int right, int bottom) {
        view.layout(left, top, right, bottom);
    }
}
