package androidx.viewpager2.widget;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The project's way into ViewPager2's package-private state (used by the copies PagerPageListener
 * and PagerFocusClearer): the current item, its accessibility update and the inner RecyclerView.
 */
public final class ViewPager2Access {
    private ViewPager2Access() {
    }

    public static int currentItem(ViewPager2 pager) {
        return pager.mCurrentItem;
    }

    public static void setCurrentItem(ViewPager2 pager, int position) {
        pager.mCurrentItem = position;
    }

    /** The provider's class is private to ViewPager2, so its method is reached by reflection. */
    public static void onSetNewCurrentItem(ViewPager2 pager) {
        try {
            Method method = Class.forName("androidx.viewpager2.widget.ViewPager2$AccessibilityProvider")
                    .getDeclaredMethod("onSetNewCurrentItem");
            method.setAccessible(true);
            method.invoke(pager.mAccessibilityProvider);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void updateCurrentItem(ViewPager2 pager) {
        pager.updateCurrentItem();
    }

    public static RecyclerView recyclerView(ViewPager2 pager) {
        return pager.mRecyclerView;
    }
}
