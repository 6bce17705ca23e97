package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The view-tree readings that lp0 (the Facebook SDK copy that matches views by their texts) asks
 * for: a view's children and the hint it shows.
 */
public final class dq0 {
    private dq0() {
    }

    /** The direct children of a view group, in order; any other view has none. */
    public static List<View> a(View view) {
        List<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
        }
        return children;
    }

    /** The hint that a text view shows, or "" for a view with none. */
    public static String h(View view) {
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        return hint == null ? "" : hint.toString();
    }
}
