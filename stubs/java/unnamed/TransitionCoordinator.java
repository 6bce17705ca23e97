// Stand-in for AndroidX fragment transitions' gathering of an entering fragment's views (package-
// private in the served fragment library): the views that take part, made the transition's targets.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;

public final class TransitionCoordinator {
    private TransitionCoordinator() {
    }

    /**
     * The fragment's visible views (a transition group counts as one view), less the shared
     * elements; when there are any, the placeholder view joins them and all become the
     * transition's targets.
     */
    public static ArrayList<View> collectEnteringViews(FragmentTransitionImpl impl, Object transition, Fragment fragment,
            ArrayList<View> sharedElements, View placeholder) {
        ArrayList<View> views = new ArrayList<>();
        if (transition == null) {
            return views;
        }
        if (fragment.getView() != null) {
            collect(views, fragment.getView());
        }
        if (sharedElements != null) {
            views.removeAll(sharedElements);
        }
        if (!views.isEmpty()) {
            views.add(placeholder);
            impl.addTargets(transition, views);
        }
        return views;
    }

    private static void collect(ArrayList<View> views, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ViewGroup && !ViewGroupCompat.isTransitionGroup((ViewGroup) view)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(views, group.getChildAt(i));
            }
        } else {
            views.add(view);
        }
    }
}
