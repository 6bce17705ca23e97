package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the Facebook SDK's view-hierarchy helper: the click or touch listener a view
 * already has (read from the view's listener holder), so that codeless logging can wrap it; null
 * when the view has none or it can't be read. Also a view's children and the hint it shows, which
 * the SDK copy that matches views by their texts (MetadataMatcher) reads.
 */
public final class ViewHierarchy {
    private ViewHierarchy() {
    }

    public static View.OnClickListener getExistingOnClickListener(View view) {
        return (View.OnClickListener) listener(view, "mOnClickListener");
    }

    public static View.OnTouchListener getOnTouchListener(View view) {
        return (View.OnTouchListener) listener(view, "mOnTouchListener");
    }

    /** The direct children of a view group, in order; any other view has none. */
    public static List<View> getChildrenOfView(View view) {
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
    public static String getHintOfView(View view) {
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        return hint == null ? "" : hint.toString();
    }

    private static Object listener(View view, String name) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) {
                return null;
            }
            Field listenerField = info.getClass().getDeclaredField(name);
            listenerField.setAccessible(true);
            return listenerField.get(info);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
