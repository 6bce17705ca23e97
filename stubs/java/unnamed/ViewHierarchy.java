package unnamed;

import android.view.View;

import java.lang.reflect.Field;

/*
 * Stand-in for the Facebook SDK's view-hierarchy helper: the click or touch listener a view
 * already has (read from the view's listener holder), so that codeless logging can wrap it; null
 * when the view has none or it can't be read.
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
