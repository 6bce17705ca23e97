/*
 * Holds one static match-parent params object with zero margins, a layout manager reference, and a
 * recursive check for layout-change animations running in a view tree. Since the params object is
 * a single static instance, any change to it reaches every user.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ViewLayoutHelper {

    /**
     * Match-parent layout params with all margins set to zero.
     */
    public static final ViewGroup.MarginLayoutParams emptyMargins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    public LinearLayoutManager layoutManager;

    public ViewLayoutHelper(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    static {
        emptyMargins.setMargins(0, 0, 0, 0);
    }

    public static boolean isLayoutChanging(final View view) {
        boolean isChanging = false;
        // Depth-first search: a ViewGroup whose LayoutTransition is changing returns true at once.
        // Otherwise its children are checked in order, stopping at the first true. Views that
        // aren't ViewGroups, and groups with no children, give false.
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) view;
            final LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                isChanging = true;
            } else {
                for (int i = 0, size = viewGroup.getChildCount(); i < size; i++) {
                    final View child = viewGroup.getChildAt(i);
                    isChanging = isLayoutChanging(child);
                    if (isChanging) {
                        break;
                    }
                }
            }
        }
        return isChanging;
    }

}
